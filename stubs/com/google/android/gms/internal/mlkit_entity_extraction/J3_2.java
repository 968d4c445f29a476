// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Objects;

final class J3_2 {
    static void b(Object current) {
        Objects.requireNonNull(current);
    }
}
