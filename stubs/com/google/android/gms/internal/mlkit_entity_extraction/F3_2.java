// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

abstract class F3_2 {
    final CharSequence o;

    F3_2(H3_2 splitter, CharSequence sequence) {
        this.o = sequence;
    }

    abstract int d(int separatorStart);

    abstract int e(int start);
}
