// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class t1_2 implements s7_2 {
    private final B1_2 a;

    t1_2(B1_2 store, Object accessMarker) {
        this.a = store;
    }

    @Override
    public n8 zza(Object input) {
        return B1_2.a(this.a).b(null);
    }
}
