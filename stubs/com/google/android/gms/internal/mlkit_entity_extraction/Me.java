// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Me extends Jk implements El {
    Me(H8 accessMarker) {
        super(Ne.zzb);
    }
}
