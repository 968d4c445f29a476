// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class D3_2 {
    final String a;

    D3_2(String separator) {
        this.a = separator;
    }
}
