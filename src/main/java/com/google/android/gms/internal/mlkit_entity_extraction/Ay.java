/*
 * Holds one By instance, created when the class loads; a() returns it.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

abstract class Ay {
    private static final By a = new By();

    Ay() {
    }

    static By a() {
        return a;
    }
}
