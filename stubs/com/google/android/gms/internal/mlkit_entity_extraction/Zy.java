// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Zy extends Jk implements El {
    Zy(H8 accessMarker) {
        super(Az.zzb);
    }
}
