// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

enum Cm {
    STRING(Dm.STRING),
    MESSAGE(Dm.MESSAGE);

    private final Dm a;

    Cm(Dm javaType) {
        this.a = javaType;
    }

    Dm d() {
        return this.a;
    }
}
