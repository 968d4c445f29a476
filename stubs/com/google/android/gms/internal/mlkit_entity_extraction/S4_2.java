// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.common.collect.ImmutableSet;
import java.util.Set;

final class S4_2 {
    final ImmutableSet a;

    private S4_2(ImmutableSet set) {
        this.a = set;
    }

    static S4_2 u(Set set) {
        return new S4_2(ImmutableSet.copyOf(set));
    }

    static S4_2 z() {
        return new S4_2(ImmutableSet.of());
    }
}
