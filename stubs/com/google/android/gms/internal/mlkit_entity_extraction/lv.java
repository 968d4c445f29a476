// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.common.util.concurrent.Futures;
import java.util.Comparator;

final class lv {
    // Picks the greater of the two by the comparator.
    n8 N(iA first, Comparator comparator, int operation, iA second) {
        return a8.w(Futures.immediateFuture(comparator.compare(first, second) >= 0 ? first : second));
    }
}
