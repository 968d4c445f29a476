// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class Xp {
    private final Object a;

    Xp(Object name) {
        this.a = name;
    }

    Object j0() {
        return this.a;
    }
}
