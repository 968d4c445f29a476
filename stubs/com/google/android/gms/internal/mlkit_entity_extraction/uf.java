// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class uf extends Jk implements El {
    uf(H8 accessMarker) {
        super(Bf.zzb);
    }
}
