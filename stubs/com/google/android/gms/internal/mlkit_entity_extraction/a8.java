// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

final class a8 {
    static n8 p(n8 input, s7_2 function, Executor executor) {
        return w(Futures.transformAsync(input, function::zza, executor));
    }

    static n8 k(n8 future) {
        return w(Futures.nonCancellationPropagating(future));
    }

    // Cancelling the first cancels the second.
    static void t(n8 first, n8 second) {
        first.addListener(() -> {
            if (first.isCancelled()) {
                second.cancel(false);
            }
        }, MoreExecutors.directExecutor());
    }

    static n8 j() {
        return w(Futures.immediateFuture(null));
    }

    static n8 w(ListenableFuture future) {
        return new F(future);
    }

    private static final class F extends V6_2 {
        F(ListenableFuture future) {
            setFuture(future);
        }
    }
}
