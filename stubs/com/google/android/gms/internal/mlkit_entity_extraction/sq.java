// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class sq {
    private final Object a;
    private final int b;
    private final int c;

    sq(Object first, int second, int third) {
        this.a = first;
        this.b = second;
        this.c = third;
    }

    Object R() {
        return this.a;
    }

    int L() {
        return this.b;
    }

    int M() {
        return this.c;
    }
}
