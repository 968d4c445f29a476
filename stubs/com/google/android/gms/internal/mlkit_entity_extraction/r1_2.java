// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

// A sequenced update: once the current future is done, updates the backing store.
final class r1_2 implements AsyncCallable {
    private final B1_2 a;
    private final n8 b;
    private final s7_2 c;
    private final Executor d;

    r1_2(B1_2 store, n8 current, s7_2 update, Executor executor) {
        this.a = store;
        this.b = current;
        this.c = update;
        this.d = executor;
    }

    @Override
    public ListenableFuture call() {
        return a8.p(this.b, ignored -> B1_2.a(this.a).a(this.c, this.d, null), v8.b());
    }
}
