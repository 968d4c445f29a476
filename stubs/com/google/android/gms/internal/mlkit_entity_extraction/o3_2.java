// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

// An optional value; f() is the absent one.
final class o3_2 {
    private static final o3_2 a = new o3_2();

    static o3_2 f() {
        return a;
    }
}
