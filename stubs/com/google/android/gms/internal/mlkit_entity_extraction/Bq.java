// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class Bq {
    private final Object a;
    private final Object b;

    Bq(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    Object Q() {
        return this.a;
    }

    Object R() {
        return this.b;
    }
}
