// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

interface Dk extends Comparable {
    int zza();

    Cm a();

    Dm b();

    boolean c();

    boolean f();

    Cl k(Cl builder, Dl message);
}
