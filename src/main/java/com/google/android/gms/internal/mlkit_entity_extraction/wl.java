/*
 * g accepts only the numbers 0, 1 and 2.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class wl implements Tk {
    static final Tk a = new wl();

    @Override
    public final boolean g(int number) {
        // For example, g(2) is true, while g(3) and g(-1) are false.
        return number == 0 || number == 1 || number == 2;
    }

    private wl() {
    }
}
