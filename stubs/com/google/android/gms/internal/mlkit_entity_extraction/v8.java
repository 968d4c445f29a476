// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.common.util.concurrent.MoreExecutors;
import java.util.concurrent.Executor;

final class v8 {
    static Executor b() {
        return MoreExecutors.directExecutor();
    }
}
