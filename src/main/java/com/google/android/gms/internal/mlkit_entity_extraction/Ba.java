/*
 * Tk check that accepts only 0, 1 and 2; for example, 3 or -1 gives false.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class Ba implements Tk {
    static final Tk a = new Ba();

    private Ba() {
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.Tk
    public final boolean g(int number) {
        return number == 0 || number == 1 || number == 2;
    }
}
