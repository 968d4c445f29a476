/*
 * B8 is a final V6_2 that can only be made through D(). Its g, v and w overrides call V6_2's
 * versions unchanged and expose them as public.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class B8 extends V6_2 {
    private B8() {
    }

    /**
     * Each call returns a new, separate instance.
     */
    public static B8 D() {
        return new B8();
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.V6_2
    public final boolean g(n8 future) {
        return super.g(future);
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.V6_2
    public final boolean v(Object value) {
        return super.v(value);
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.V6_2
    public final boolean w(Throwable throwable) {
        return super.w(throwable);
    }
}
