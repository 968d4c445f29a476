/*
 * Jk subtype built over Db.zze; the H8 argument is not stored.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Bb extends Jk implements El {
    Bb(H8 accessMarker) {
        super(Db.zze);
    }
}
