// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.Executor;

// Starts its task once, on first use, and keeps the result.
final class V1_2 {
    private final AsyncCallable a;
    private final Executor b;
    private ListenableFuture c;

    V1_2(AsyncCallable task, Executor executor) {
        this.a = task;
        this.b = executor;
    }

    synchronized n8 b() {
        if (this.c == null) {
            this.c = Futures.submitAsync(this.a, this.b);
        }
        return a8.w(Futures.nonCancellationPropagating(this.c));
    }

    // Whether the task has completed successfully.
    synchronized boolean h() {
        if (this.c == null || !this.c.isDone()) {
            return false;
        }
        try {
            Futures.getDone(this.c);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
