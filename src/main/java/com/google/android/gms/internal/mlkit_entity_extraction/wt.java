/*
 * Function that passes its Boolean input to Gu.a0, together with the stored Hz, Xp and Bq.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class wt implements s7_2 {
    public final Gu a;
    public final Hz b;
    public final Xp c;
    public final Bq d;

    @Override
    public final n8 zza(Object obj) {
        // The third argument is always the literal true; the constructor's boolean z is never
        // stored, so the value given there does not reach a0.
        return this.a.a0(this.b, this.c, true, this.d, (Boolean) obj);
    }

    public wt(Gu gu, Hz hz, Xp xp, boolean z, Bq bq) {
        this.a = gu;
        this.b = hz;
        this.c = xp;
        this.d = bq;
    }
}
