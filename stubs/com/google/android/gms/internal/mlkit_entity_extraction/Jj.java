// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.List;

final class Jj {
    static void e(Iterable values, List list) {
        for (Object value : values) {
            if (value == null) {
                throw new NullPointerException();
            }
            list.add(value);
        }
    }
}
