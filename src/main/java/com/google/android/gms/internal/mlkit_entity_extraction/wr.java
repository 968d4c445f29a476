/*
 * Function that ignores its Void input and returns the result of r() on the stored a2_2, cast to
 * c4_2; a non-Void input throws ClassCastException.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class wr implements f3_2 {
    public final a2_2 a;
    @Override
    public final Object zza(Object obj) {
        Void ignored = (Void) obj;
        return (c4_2) this.a.r();
    }

    public wr(a2_2 builder) {
        this.a = builder;
    }
}
