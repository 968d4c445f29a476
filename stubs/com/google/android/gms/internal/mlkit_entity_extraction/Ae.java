// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Ae extends Jk implements El {
    Ae(H8 accessMarker) {
        super(Be.zzb);
    }
}
