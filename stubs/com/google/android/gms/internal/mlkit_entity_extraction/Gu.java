// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.common.util.concurrent.Futures;

final class Gu {
    // Answers with the group.
    n8 a0(Hz request, Xp group, boolean verify, Bq key, Boolean keep) {
        return a8.w(Futures.immediateFuture(group));
    }
}
