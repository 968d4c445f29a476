// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Md extends Jk implements El {
    Md(H8 accessMarker) {
        super(Nd.zzb);
    }
}
