/*
 * Checks a set of small functions, builders and a flatbuffer table by their observable results:
 * returned constants, identity of returned objects, equality over three fields, required builder
 * properties, and string fields read from a built table.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.flatbuffers.FlatBufferBuilder;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class FunctionsTest {
    @Test
    public void smallFunctionsAndCallables() throws Exception {
        assertEquals(Boolean.TRUE, new Ni(null).call());
        assertEquals(Boolean.FALSE, Nw.a.zza(new IOException()));
        byte[] bytes = {1, 2};
        // apply must return the same array instance, not a copy.
        assertSame(bytes, wi.a.apply(bytes));

        AtomicInteger runs = new AtomicInteger();
        JA result = new JA();
        // The runnable runs exactly once, and the call returns the same result object it was
        // given.
        assertSame(result, new wz(new o8(runs::incrementAndGet), result).zza(null));
        assertEquals(1, runs.get());

        sq same = new sq("id", 1, 2);
        // The match holds only when all three values agree; each following case changes one of
        // them.
        assertTrue(new Nz(same).zza(new sq("id", 1, 2)));
        assertFalse(new Nz(same).zza(new sq("id", 0, 2)));
        assertFalse(new Nz(same).zza(new sq("id", 1, 0)));
        assertFalse(new Nz(same).zza(new sq("other", 1, 2)));

        assertEquals(0, Nj.a);
    }

    @Test
    public void valueBuildersRequireTheirProperties() {
        // Building without the boolean property throws, and the message names
        // requireUnmeteredNetwork.
        IllegalStateException missing = assertThrows(IllegalStateException.class, () -> new Nr().c());
        assertEquals("Missing required properties: requireUnmeteredNetwork", missing.getMessage());
        // Setting only the boolean is enough; the set then defaults to empty.
        Pr plain = (Pr) new Nr().a(true).c();
        assertTrue(plain.a);
        assertTrue(plain.b.a.isEmpty());
        Pr withSet = (Pr) new Nr().b(Collections.singleton("wifi")).a(false).c();
        assertFalse(withSet.a);
        assertEquals(Collections.singleton("wifi"), withSet.b.a);

        // Passing null fails at once with Null dataFileGroup, and building without a value throws
        // IllegalStateException.
        assertEquals("Null dataFileGroup", assertThrows(NullPointerException.class, () -> new B5_2().a(null)).getMessage());
        assertThrows(IllegalStateException.class, () -> new B5_2().b());
        Yh group = new Yh();
        S5_2 value = (S5_2) new B5_2().a(group).b();
        assertSame(group, value.a);
        // The built value keeps the given group instance and the same instance that o3_2.f()
        // returns.
        assertSame(o3_2.f(), value.b);
    }

    @Test
    public void tableReadsItsStringFields() {
        FlatBufferBuilder fb = new FlatBufferBuilder();
        int name = fb.createString("name");
        // A table with two slots where only slot 0 holds the string; slot 1 is left unset.
        fb.startTable(2);
        fb.addOffset(0, name, 0);
        fb.finish(fb.endTable());
        ByteBuffer buffer = fb.dataBuffer();
        No table = new No();
        // The root offset stored at the buffer's position, added to that position, gives the
        // table's start.
        table.__reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        assertEquals("name", table.d());
        // The unset second slot reads as null.
        assertEquals(null, table.e());
    }
}
