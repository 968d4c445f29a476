// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class A1_2 {
    final B1_2 a;

    A1_2(B1_2 store) {
        this.a = store;
    }
}
