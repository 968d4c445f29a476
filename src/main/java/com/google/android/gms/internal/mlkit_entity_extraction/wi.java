/*
 * Singleton function whose apply casts its input to byte[]: null passes through, and any other
 * type throws ClassCastException.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class wi implements x1.h_2 {
    public static final wi a = new wi();

    private wi() {
    }

    @Override
    public final Object apply(Object obj) {
        return (byte[]) obj;
    }
}
