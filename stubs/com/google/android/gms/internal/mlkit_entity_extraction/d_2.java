// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class d_2 {
    d_2(BB owner, Object accessMarker) {
    }
}
