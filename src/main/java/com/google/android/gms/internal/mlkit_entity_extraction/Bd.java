/*
 * Jk subtype built over Cd.zzb; the H8 argument is not stored.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Bd extends Jk implements El {
    Bd(H8 accessMarker) {
        super(Cd.zzb);
    }
}
