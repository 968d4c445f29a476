// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import java.util.ArrayList;
import java.util.List;

// The first load: runs every listener registered so far and waits for them all.
final class w1_2 implements AsyncCallable {
    private final B1_2 a;

    w1_2(B1_2 store, Object accessMarker) {
        this.a = store;
    }

    @Override
    public ListenableFuture call() {
        List listeners;
        synchronized (B1_2.i(this.a)) {
            listeners = new ArrayList(B1_2.k(this.a));
        }
        List<ListenableFuture<?>> pending = new ArrayList<>();
        for (Object listener : listeners) {
            pending.add(((s7_2) listener).zza(null));
        }
        return Futures.whenAllSucceed(pending).call(() -> null, MoreExecutors.directExecutor());
    }
}
