// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zi extends Jk implements El {
    zi(H8 accessMarker) {
        super(wj.zzb);
    }
}
