// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Mh extends Jk implements El {
    Mh(H8 accessMarker) {
        super(Nh.zzb);
    }
}
