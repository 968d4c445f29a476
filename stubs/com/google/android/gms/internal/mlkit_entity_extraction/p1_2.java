// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.common.util.concurrent.Futures;

final class p1_2 implements s7_2 {
    private final f3_2 a;

    p1_2(f3_2 function) {
        this.a = function;
    }

    @Override
    public n8 zza(Object input) {
        return a8.w(Futures.immediateFuture(this.a.zza(input)));
    }
}
