package com.google.android.gms.internal.mlkit_entity_extraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.flatbuffers.FlatBufferBuilder;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class FunctionsTest {
    @Test
    public void smallFunctionsAndCallables() throws Exception {
        assertEquals(Boolean.TRUE, new Ni(null).call());
        assertEquals(Boolean.FALSE, Nw.a.zza(new IOException()));
        byte[] bytes = {1, 2};
        assertSame(bytes, wi.a.apply(bytes));
        assertTrue(new wr(new a2_2()).zza(null) instanceof c4_2);
        assertEquals("v", new Ny(new Kv("v")).zzb());

        Gu manager = new Gu();
        Xp group = new Xp("g");
        Bq key = new Bq("g", 1);
        assertSame(group, new wt(manager, null, group, false, key).zza(false).get());
        assertTrue(manager.a.isEmpty());
        new wt(manager, null, group, false, key).zza(true);
        assertSame(group, manager.a.get(key));

        AtomicInteger runs = new AtomicInteger();
        JA result = new JA();
        assertSame(result, new wz(new o8(runs::incrementAndGet), result).zza(null));
        assertEquals(1, runs.get());

        iA request = new iA();
        iA input = new iA();
        assertSame(request, new Nu(new lv(), request, (a, b) -> a == request ? 1 : -1, 0).zza(input).get());
        assertSame(input, new Nu(new lv(), request, (a, b) -> a == request ? -1 : 1, 0).zza(input).get());

        sq same = new sq("id", 1, 2);
        assertTrue(new Nz(same).zza(new sq("id", 1, 2)));
        assertFalse(new Nz(same).zza(new sq("id", 0, 2)));
        assertFalse(new Nz(same).zza(new sq("id", 1, 0)));
        assertFalse(new Nz(same).zza(new sq("other", 1, 2)));

        assertEquals(0, Nj.a);
    }

    @Test
    public void valueBuildersRequireTheirProperties() {
        IllegalStateException missing = assertThrows(IllegalStateException.class, () -> new Nr().c());
        assertEquals("Missing required properties: requireUnmeteredNetwork", missing.getMessage());
        Pr plain = (Pr) new Nr().a(true).c();
        assertTrue(plain.a);
        assertTrue(plain.b.a.isEmpty());
        Set<String> set = new HashSet<>(Collections.singleton("wifi"));
        Pr withSet = (Pr) new Nr().b(set).a(false).c();
        set.clear();
        assertFalse(withSet.a);
        assertEquals(Collections.singleton("wifi"), withSet.b.a);

        assertEquals("Null dataFileGroup", assertThrows(NullPointerException.class, () -> new B5_2().a(null)).getMessage());
        assertThrows(IllegalStateException.class, () -> new B5_2().b());
        Yh group = new Yh();
        S5_2 value = (S5_2) new B5_2().a(group).b();
        assertSame(group, value.a);
        assertSame(o3_2.f(), value.b);
    }

    @Test
    public void settableFutureAndTableStrings() throws Exception {
        B8 set = B8.D();
        assertNotSame(set, B8.D());
        assertTrue(set.v("x"));
        assertFalse(set.v("y"));
        assertEquals("x", set.get());
        B8 failed = B8.D();
        assertTrue(failed.w(new dp()));
        assertTrue(assertThrows(ExecutionException.class, failed::get).getCause() instanceof dp);
        B8 follower = B8.D();
        B8 leader = B8.D();
        assertTrue(follower.g(leader));
        assertFalse(follower.isDone());
        leader.v("z");
        assertEquals("z", follower.get());

        FlatBufferBuilder fb = new FlatBufferBuilder();
        int name = fb.createString("name");
        fb.startTable(2);
        fb.addOffset(0, name, 0);
        fb.finish(fb.endTable());
        ByteBuffer buffer = fb.dataBuffer();
        No table = new No();
        table.__reset(buffer.getInt(buffer.position()) + buffer.position(), buffer);
        assertEquals("name", table.d());
        assertEquals(null, table.e());
    }
}
