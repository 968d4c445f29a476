// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Kb extends Jk implements El {
    Kb(H8 accessMarker) {
        super(Nb.zzb);
    }
}
