// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class vo extends Jk implements El {
    vo(H8 accessMarker) {
        super(wo.zzb);
    }
}
