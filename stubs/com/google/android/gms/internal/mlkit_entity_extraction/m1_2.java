// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

// A store that keeps its value in memory.
class m1_2 implements E1_2 {
    private final String a;
    private volatile Object c;

    m1_2(String name, Object initial) {
        this.a = name;
        this.c = initial;
    }

    @Override
    public String i() {
        return this.a;
    }

    @Override
    public n8 b(Object options) {
        return a8.w(Futures.immediateFuture(this.c));
    }

    @Override
    public n8 a(s7_2 transform, Executor executor, Object options) {
        n8 next = a8.p(b(null), transform, executor);
        return a8.w(Futures.transform(next, value -> this.c = value, MoreExecutors.directExecutor()));
    }

    // Nothing to load for a value held in memory.
    n8 e() {
        return a8.j();
    }
}
