// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class S5_2 extends c5_2 {
    final Yh a;
    final o3_2 b;

    S5_2(Yh dataFileGroup, o3_2 first, o3_2 second, Object accessMarker) {
        this.a = dataFileGroup;
        this.b = first;
    }
}
