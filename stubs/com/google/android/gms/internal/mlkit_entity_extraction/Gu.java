// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.common.util.concurrent.Futures;
import java.util.HashMap;
import java.util.Map;

final class Gu {
    final Map<Bq, Xp> a = new HashMap<>();

    // Keeps the group under its key when asked to, and answers with the group.
    n8 a0(Hz request, Xp group, boolean verify, Bq key, Boolean keep) {
        if (keep) {
            this.a.put(key, group);
        }
        return a8.w(Futures.immediateFuture(group));
    }
}
