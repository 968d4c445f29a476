/*
 * Finds a fixed separator, t.a, in the sequence o for F3_2: e locates the next occurrence by brute
 * force, and d returns the index just after a match.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class B3_2 extends F3_2 {
    final D3_2 t;

    B3_2(D3_2 outer, H3_2 owner, CharSequence sequence) {
        super(owner, sequence);
        this.t = outer;
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.F3_2
    public final int d(int i) {
        // For a match starting at i, returns the first index after it; for example, a separator ",
        // " found at 3 gives 5.
        return i + this.t.a.length();
    }

    // Returns the index of the next separator occurrence at or after start, or -1.
    @Override // com.google.android.gms.internal.mlkit_entity_extraction.F3_2
    public final int e(int start) {
        int length = this.o.length();
        int separatorLength = this.t.a.length();
        // The last start at which the full separator still fits; when the separator is longer than
        // o this is negative and the loop never runs.
        int last = length - separatorLength;
        int position = start;
        outer:
        while (position <= last) {
            for (int offset = 0; offset < separatorLength; offset++) {
                if (this.o.charAt(offset + position) != this.t.a.charAt(offset)) {
                    // On the first mismatched char, moves the start forward by one; for o "a,b"
                    // and separator "," from 0, index 0 fails and 1 matches.
                    position++;
                    continue outer;
                }
            }
            return position;
        }
        return -1;
    }
}
