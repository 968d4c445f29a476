// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.common.base.Preconditions;

final class e0_2 {
    static void a(boolean expression, String message) {
        Preconditions.checkArgument(expression, message);
    }
}
