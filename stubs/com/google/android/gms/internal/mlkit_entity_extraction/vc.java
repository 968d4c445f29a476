// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class vc extends Jk implements El {
    vc(H8 accessMarker) {
        super(wc.zzb);
    }
}
