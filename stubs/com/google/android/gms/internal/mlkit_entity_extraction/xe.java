// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class xe extends Pk {
    static final xe zzb = new xe();

    @Override
    protected Object H(int op, Object arg1, Object arg2) {
        return op == 4 ? new xe() : null;
    }
}
