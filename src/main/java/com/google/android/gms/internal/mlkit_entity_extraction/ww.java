/*
 * Function that takes a wq, turns it into a tq builder, removes each Bq in the stored list through
 * G(lA.c(...)) while logging each removal, and returns the built wq.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.List;

public final class ww implements f3_2 {
    public final List a;
    @Override
    public final Object zza(Object obj) {
        wq metadata = (wq) obj;
        tq builder = (tq) metadata.h();
        // The list is used unchecked as List<Bq>, so an element of another type throws
        // ClassCastException here; an empty list logs nothing and gives back the builder's r()
        // result.
        for (Bq next : (List<Bq>) this.a) {
            Jz.b("%s: Removing group %s %s", "ProtoDataStoreFileGroupsMetadata", next.Q(), next.R());
            builder.G(lA.c(next));
        }
        return (wq) builder.r();
    }

    public ww(List list) {
        this.a = list;
    }
}
