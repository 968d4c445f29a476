// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class vf extends Jk implements El {
    vf(H8 accessMarker) {
        super(wf.zzb);
    }
}
