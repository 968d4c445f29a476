// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class vl {
    final Cm a;
    final Object b;
    final Cm c;
    final Object e;

    private vl(Cm keyType, Object defaultKey, Cm valueType, Object defaultValue) {
        this.a = keyType;
        this.b = defaultKey;
        this.c = valueType;
        this.e = defaultValue;
    }

    static vl d(Cm keyType, String defaultKey, Cm valueType, Object defaultValue) {
        return new vl(keyType, defaultKey, valueType, defaultValue);
    }
}
