// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Ac extends Jk implements El {
    Ac(H8 accessMarker) {
        super(Bc.zzb);
    }
}
