// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class tq extends Jk implements El {
    tq(H8 accessMarker) {
        super(wq.zzb);
    }

    // Clears the file-group list.
    tq x() {
        wq.access$1100((wq) this.b);
        return this;
    }

    // Removes one entry of the group map.
    tq G(Object key) {
        wq.access$900((wq) this.b).remove(key);
        return this;
    }
}
