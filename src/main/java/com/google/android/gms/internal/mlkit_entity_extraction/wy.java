package com.google.android.gms.internal.mlkit_entity_extraction;

/**
 * Singleton with a private constructor and no other members.
 */
public final class wy {
    public static final wy a = new wy();

    private wy() { }
}
