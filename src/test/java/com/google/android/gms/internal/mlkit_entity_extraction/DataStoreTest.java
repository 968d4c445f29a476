/*
 * Checks that reading a store built on an initial value of 1 runs its listener once, and that
 * successive updates build on each other's results in order.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class DataStoreTest {
    @Test
    public void getRunsListenersOnceThenUpdatesApplyInOrder() throws Exception {
        m1_2 backing = new m1_2("counter", 1);
        B1_2 store = new B1_2(backing, null, a8.j(), false, "counter") {};
        List<String> calls = new ArrayList<>();
        // The listener records each time it runs, so the list shows how often loading happened.
        store.m(input -> {
            calls.add("loaded");
            return a8.j();
        });

        assertEquals(1, store.d().get());
        assertEquals(1, store.d().get());
        // Two reads returned 1, but the listener ran only once.
        assertEquals(List.of("loaded"), calls);

        // Updates apply to the current value: 1 + 2 = 3, then 3 * 2 = 6, and the next read still
        // returns 6.
        assertEquals(3, store.h(v -> (Integer) v + 2, v8.b()).get());
        assertEquals(6, store.h(v -> (Integer) v * 2, v8.b()).get());
        assertEquals(6, store.e(null, null).get());

        // The chained call turns 6 into 6 * 10 = 60, and the next update sees that 60 and returns
        // 60 + 1 = 61.
        assertEquals(60, new x1_2(new A1_2(store), new p1_2(v -> (Integer) v * 10), v8.b()).zza(null).get());
        assertEquals(61, store.g(new p1_2(v -> (Integer) v + 1), v8.b(), null).get());
    }
}
