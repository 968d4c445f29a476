// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class zg extends Jk implements El {
    zg(H8 accessMarker) {
        super(Bg.zzb);
    }
}
