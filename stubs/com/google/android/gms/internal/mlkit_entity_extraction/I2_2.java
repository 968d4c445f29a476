// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.common.util.concurrent.AsyncCallable;

// Trace-context propagation; there is no trace context here, so the steps pass through.
final class I2_2 {
    static s7_2 c(s7_2 function) {
        return function;
    }

    static AsyncCallable b(AsyncCallable callable) {
        return callable;
    }
}
