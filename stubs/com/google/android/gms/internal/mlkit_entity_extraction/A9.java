// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class A9 extends Jk implements El {
    A9(H8 accessMarker) {
        super(B9.zzb);
    }
}
