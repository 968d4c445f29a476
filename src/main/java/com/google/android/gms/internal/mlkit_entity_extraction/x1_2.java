/*
 * Function that ignores its Void input and passes the stored s7_2 and Executor to the object that
 * B1_2.a returns for the owner's field a.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.concurrent.Executor;

public final class x1_2 implements s7_2 {
    public final A1_2 a;
    public final s7_2 b;
    public final Executor c;

    @Override
    public final n8 zza(Object obj) {
        Void ignored = (Void) obj;
        // The owner's field a is read on every call, not in the constructor, so any change made to
        // it after construction is seen here.
        return B1_2.a(this.a.a).a(this.b, this.c, null);
    }

    public x1_2(A1_2 owner, s7_2 function, Executor executor) {
        this.a = owner;
        this.b = function;
        this.c = executor;
    }
}
