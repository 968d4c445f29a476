// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Ma extends Jk implements El {
    Ma(H8 accessMarker) {
        super(Na.zzb);
    }
}
