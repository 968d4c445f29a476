// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

// Tracer; spans are not recorded anywhere here.
final class h2_2 {
    static h2_2 b() {
        return new h2_2();
    }

    n2_2 a(String name, int kind) {
        return new n2_2();
    }
}
