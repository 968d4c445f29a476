// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class n2_2 implements AutoCloseable {
    n8 d(n8 future) {
        return future;
    }

    @Override
    public void close() {
    }
}
