// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ListenableFuture;

// A sequenced step that finishes when the given future does.
final class q1_2 implements AsyncCallable {
    private final n8 a;

    q1_2(n8 future) {
        this.a = future;
    }

    @Override
    public ListenableFuture call() {
        return this.a;
    }
}
