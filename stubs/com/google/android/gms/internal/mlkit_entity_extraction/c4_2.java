// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class c4_2 extends Pk {
    static final c4_2 zzb = new c4_2();

    @Override
    protected Object H(int op, Object arg1, Object arg2) {
        return op == 4 ? new c4_2() : null;
    }
}
