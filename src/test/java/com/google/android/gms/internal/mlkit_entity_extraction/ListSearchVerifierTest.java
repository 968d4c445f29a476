/*
 * Exercises three groups of helpers only through their observable results: a growable list reached
 * through Nl.c() and m, a separator search over a string together with a hash function, and four
 * number verifiers checked against fixed ranges. Each test builds its own inputs inline and shares
 * no state with the others.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class ListSearchVerifierTest {
    @Test
    public void arrayListGrowsShiftsChecksIndexesAndFreezes() {
        Nl empty = Nl.c();
        // Only m hands out a list that accepts writes; the list from Nl.c() rejects add.
        assertThrows(UnsupportedOperationException.class, () -> empty.add("x"));

        // The argument to m must not be below the current size: m(0) on an empty list and m(10) on
        // four elements succeed, while m(3) on four elements throws.
        Zk list = empty.m(0);
        for (String s : Arrays.asList("a", "b", "c", "d")) {
            list.add(s);
        }
        list.add(1, "x");
        assertEquals(Arrays.asList("a", "x", "b", "c", "d"), list);
        assertEquals("x", list.set(1, "y"));
        assertEquals("y", list.remove(1));
        assertEquals(Arrays.asList("a", "b", "c", "d"), list);
        IndexOutOfBoundsException e = assertThrows(IndexOutOfBoundsException.class, () -> list.get(4));
        assertEquals("Index:4, Size:4", e.getMessage());
        assertThrows(IndexOutOfBoundsException.class, () -> list.add(5, "z"));
        assertThrows(IndexOutOfBoundsException.class, () -> list.remove(-1));

        // The list from m is separate from its source, so adding to the copy leaves the original
        // at four elements.
        List copy = list.m(10);
        copy.add("e");
        assertEquals(4, list.size());
        assertEquals(5, copy.size());
        assertThrows(IllegalArgumentException.class, () -> list.m(3));
    }

    @Test
    public void separatorSearchAndHashSmear() {
        B3_2 search = new B3_2(new D3_2("::"), null, "a::b::::c");
        // In "a::b::::c" the first "::" starts at index 1, d(1) returns 3, the index right after
        // that separator, and e(7) finds no separator from index 7 on and returns -1.
        assertEquals(1, search.e(0));
        assertEquals(3, search.d(1));
        assertEquals(-1, search.e(7));

        assertEquals(-1017931171, B4_2.a(1));
        assertEquals(0, B4_2.b(null));
        // b must agree with a applied to the key's hashCode, and it maps null to 0 instead of
        // throwing.
        assertEquals(B4_2.a("key".hashCode()), B4_2.b("key"));
    }

    @Test
    public void enumNumberVerifiersAcceptTheirRanges() {
        int[] ranges = {12, 3, 3, 5};
        Tk[] verifiers = {B6_2.a, Ba.a, wl.a, wn.a};
        for (int i = 0; i < verifiers.length; i++) {
            // Every value from 0 to range minus 1 must pass, while the range itself and -1 must
            // fail; for example, the first verifier accepts 0 through 11 and rejects 12.
            for (int n = 0; n < ranges[i]; n++) {
                assertTrue(i + ":" + n, verifiers[i].g(n));
            }
            assertFalse(verifiers[i].g(ranges[i]));
            assertFalse(verifiers[i].g(-1));
        }
    }
}
