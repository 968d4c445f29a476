// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.ExecutionSequencer;
import java.util.concurrent.Executor;

final class N7 {
    private final ExecutionSequencer a = ExecutionSequencer.create();

    static N7 b() {
        return new N7();
    }

    n8 d(AsyncCallable task, Executor executor) {
        return a8.w(this.a.submitAsync(task, executor));
    }
}
