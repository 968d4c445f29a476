/*
 * Implements Dk with m fixed at 38 whatever number the constructor receives, and n set to the
 * given Cm. c and f return false whatever flags the constructor gets, b returns n.d(), k passes
 * message to the builder's Jk.o and returns that builder, and compareTo returns 0 for any other
 * Nk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class Nk implements Dk {
    final int m;
    final Cm n;

    @Override
    public final int zza() {
        return 38;
    }

    @Override
    public final Cm a() {
        return n;
    }

    @Override
    public final Dm b() {
        return n.d();
    }

    @Override
    public final boolean c() {
        return false;
    }

    @Override
    public final boolean f() {
        return false;
    }

    @Override
    public final Cl k(Cl builder, Dl message) {
        ((Jk) builder).o((Pk) message);
        return builder;
    }

    @Override
    public final int compareTo(Object another) {
        int otherNumber = ((Nk) another).m;
        return 0;
    }

    Nk(Sk container, int number, Cm type, boolean isRepeated, boolean isPacked) {
        this.m = 38;
        this.n = type;
    }
}
