/*
 * B1_2 wraps an E1_2 provider and serves reads through d() and updates through h(), returning n8
 * results and tracing each call in an h2_2 span. d() calls the provider directly once the V1_2 in
 * f reports h(); otherwise it chains f's result through a t1_2 step. h() submits two steps to the
 * N7 in d, first a q1_2 over f's current result and then an r1_2 that applies the wrapped
 * transform. A listener list guarded by g starts with one entry added by the constructor, and
 * static accessors expose private state to helper classes.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

abstract class B1_2 {
    private final V1_2 f = new V1_2(new w1_2(this, null), v8.b());
    private final Object g = new Object();
    private List i = new ArrayList<>();
    private final E1_2 c;
    private final I1_2 j;
    private final n8 b;
    private final String a;
    private final V1_2 e;
    private final N7 d;
    private final h2_2 h;

    B1_2(E1_2 provider, I1_2 options, n8 pendingTask, boolean setOptionsBeforeEval, String tracerName) {
        this.c = provider;
        this.j = options;
        this.b = pendingTask;
        this.a = provider.i();
        // The cast requires provider to be an m1_2; any other E1_2 fails here with
        // ClassCastException.
        m1_2 providerImpl = (m1_2) provider;
        this.e = new V1_2(() -> providerImpl.e(), v8.b());
        this.d = N7.b();
        this.h = h2_2.b();
        // Registers the first listener, which maps each D0_2 input to e's result, the value the
        // provider's e() produces.
        m(input -> lambda$made$0((D0_2) input));
    }

    static E1_2 a(B1_2 task) {
        return task.c;
    }

    static V1_2 b(B1_2 task) {
        return task.e;
    }

    static h2_2 c(B1_2 task) {
        return task.h;
    }

    static Object i(B1_2 task) {
        return task.g;
    }

    static String j(B1_2 task) {
        return task.a;
    }

    static List k(B1_2 task) {
        return task.i;
    }

    /**
     * Replaces the whole list without taking the g lock; m() adds to the list only while holding
     * that lock.
     */
    static void l(B1_2 task, List listeners) {
        task.i = listeners;
    }

    public final n8 d() {
        J3_2.b(U2_2.a());
        n8 result;
        // Once f reports h(), the provider answers directly and no span is opened.
        if (this.f.h()) {
            result = this.c.b(null);
        } else {
            try (n2_2 span = this.h.a("Get ".concat(String.valueOf(this.a)), 1)) {
                // Otherwise chains f's result through t1_2 on v8.b(), inside a span named "Get "
                // followed by the provider's name.
                result = a8.p(this.f.b(), I2_2.c(new t1_2(this, null)), v8.b());
                span.d(result);
            }
        }
        a8.k(this.b);
        return a8.k(result);
    }

    final n8 e(C1_2 request, Object options) {
        // Ignores request and options and always delegates to c.b(null).
        return this.c.b(null);
    }

    final n8 lambda$made$0(D0_2 input) {
        return this.e.b();
    }

    final n8 g(s7_2 transform, Executor executor, Object options) {
        return this.c.a(transform, executor, null);
    }

    public final n8 h(f3_2 transform, Executor executor) {
        s7_2 update = I2_2.c(new p1_2(transform));
        J3_2.b(U2_2.a());
        String name = String.valueOf(this.a);
        n8 result;
        try (n2_2 span = this.h.a("Update ".concat(name), 1)) {
            n8 current = this.f.b();
            // Both steps run through the same N7 and executor, and r1_2 receives the current value
            // captured just above.
            this.d.d(new q1_2(current), v8.b());
            result = this.d.d(I2_2.b(new r1_2(this, current, update, executor)), v8.b());
            a8.t(result, current);
            a8.k(this.b);
            span.d(result);
        }
        return result;
    }

    public final void m(s7_2 listener) {
        // Guards add() against concurrent registration of other listeners.
        synchronized (this.g) {
            this.i.add(listener);
        }
    }
}
