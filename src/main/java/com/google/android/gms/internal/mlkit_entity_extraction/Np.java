/*
 * Holds one shared Tk, a, whose g accepts a number when Pp.a returns nonzero.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class Np
implements Tk {
    static final Tk a = new Np();

    @Override
    public final boolean g(int number) {
        return Pp.a(number) != 0;
    }

    private Np() {
    }
}
