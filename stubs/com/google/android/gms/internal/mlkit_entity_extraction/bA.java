// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class bA extends Jk implements El {
    bA(H8 accessMarker) {
        super(BA.zzb);
    }
}
