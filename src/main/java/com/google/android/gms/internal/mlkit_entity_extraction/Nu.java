/*
 * Adapts lv.N to s7_2: zza casts its input to iA and calls N with the stored request, the
 * comparator and 1092; the constructor discards its int argument.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Comparator;

public final class Nu
implements s7_2 {
    public final lv a;
    public final iA b;
    public final Comparator c;

    @Override
    public final n8 zza(Object input) {
        return this.a.N(this.b, this.c, 1092, (iA)input);
    }

    public Nu(lv runner, iA request, Comparator comparator, int unused) {
        this.a = runner;
        this.b = request;
        this.c = comparator;
    }
}
