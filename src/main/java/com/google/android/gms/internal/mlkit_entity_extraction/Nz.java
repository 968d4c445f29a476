/*
 * Tests whether a given sq matches the held one by comparing R() with equals, and L() and M() with
 * ==.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Nz
implements q3_2 {
    public final sq a;

    @Override
    public final boolean zza(Object value) {
        sq other = (sq)value;
        // Reading Uz.f makes sure Uz is initialized.
        int ignored = Uz.f;
        return this.a.R().equals(other.R()) && this.a.L() == other.L() && this.a.M() == other.M();
    }

    public Nz(sq reference) {
        this.a = reference;
    }
}
