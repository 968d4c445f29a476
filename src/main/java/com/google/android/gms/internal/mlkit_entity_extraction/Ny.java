/*
 * Forwards zzb to the held Lo, which must be a Kv or the cast throws.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Ny
implements Ko {
    private final Lo a;

    @Override
    public final Object zzb() {
        return ((Kv) this.a).zzb();
    }

    public Ny(Lo delegate) {
        this.a = delegate;
    }
}
