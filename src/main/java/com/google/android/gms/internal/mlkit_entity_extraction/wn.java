/*
 * g accepts only the numbers 0 through 4.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class wn implements Tk {
    static final Tk a = new wn();

    @Override
    public final boolean g(int number) {
        // g(4) is true, while g(5) and any negative number are false.
        return number == 0 || number == 1 || number == 2 || number == 3 || number == 4;
    }

    private wn() {
    }
}
