// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class Kv implements Lo {
    private final Object a;

    Kv(Object value) {
        this.a = value;
    }

    Object zzb() {
        return this.a;
    }
}
