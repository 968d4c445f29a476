// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Arrays;

final class lA {
    // The map key of a group: its two parts.
    static Object c(Bq group) {
        return Arrays.asList(group.Q(), group.R());
    }
}
