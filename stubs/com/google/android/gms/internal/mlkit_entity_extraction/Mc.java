// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Mc extends Jk implements El {
    Mc(H8 accessMarker) {
        super(Nc.zzb);
    }
}
