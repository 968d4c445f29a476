/*
 * Checks a set of message classes by calling H with each integer from 1 to 7, then builds wq
 * instances and runs two operations on them. The first test walks twenty default instances and
 * pairs each, by index, with the class that H(5) must return. The later tests fill a wq through
 * the access$ helpers and confirm that each operation returns a new instance while the source
 * keeps its list and map.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class MessagesTest {
    @Test
    public void messagesAnswerEveryOperation() {
        Pk[] defaults = {Az.zzb, B9.zzb, BA.zzb, Bc.zzb, Be.zzb, Bf.zzb, Bg.zzb, Na.zzb, Nb.zzb, Nc.zzb,
            Nd.zzb, Ne.zzb, Nh.zzb, wc.zzb, wf.zzb, wg.zzb, wh.zzb, wj.zzb, wo.zzb, wq.zzb};
        Class<?>[] builders = {Zy.class, A9.class, bA.class, Ac.class, Ae.class, uf.class, zg.class, Ma.class,
            Kb.class, Mc.class, Md.class, Me.class, Mh.class, vc.class, vf.class, ug.class, vh.class, zi.class,
            vo.class, tq.class};
        // Index i in defaults pairs with index i in builders, so a message added to one array
        // needs its expected class at the same position in the other.
        for (int i = 0; i < defaults.length; i++) {
            Pk message = defaults[i];
            assertEquals((byte) 1, message.H(1, null, null));
            assertNull(message.H(2, null, null));
            assertTrue(message.H(3, null, null) != null);
            Object fresh = message.H(4, null, null);
            assertSame(message.getClass(), fresh.getClass());
            assertNotSame(message, fresh);
            assertSame(builders[i], message.H(5, null, null).getClass());
            assertSame(message, message.H(6, null, null));
            Object parser = message.H(7, null, null);
            assertTrue(parser instanceof Kk);
            // Calling H(7) twice and comparing identity shows the same object is returned each
            // time rather than a new one per call.
            assertSame(parser, message.H(7, null, null));
        }
        assertSame(Ac.class, Bc.L().getClass());
        assertSame(tq.class, wq.L().getClass());
        assertSame(wq.zzb, wq.N());
        // Az.M().N() must return the very object that BA.M() returns, not an equal copy.
        assertSame(BA.M(), Az.M().N());
        assertEquals("", BA.M().N());
        assertEquals(1, BA.M().O());
    }

    @Test
    public void metadataUpdatesClearFilesAndRemoveGroups() {
        Xp file = new Xp("file");
        Bq kept = new Bq("b", 2);
        Bq dropped = new Bq("a", 1);
        wq metadata = (wq) wq.L().r();
        wq.access$1000(metadata, Collections.singletonList(file));
        wq.access$900(metadata).put(lA.c(dropped), "x");
        wq.access$900(metadata).put(lA.c(kept), "y");

        wq cleared = (wq) Aw.a.zza(metadata);
        assertTrue(cleared.O().isEmpty());

        // Passing a list that holds only dropped must leave exactly the key made by lA.c from
        // kept.
        wq removed = (wq) new ww(Collections.singletonList(dropped)).zza(metadata);
        assertEquals(Collections.singleton(lA.c(kept)), removed.Q().keySet());

        // Both operations returned new instances, so the source still holds its one file and both
        // map entries.
        assertEquals(Collections.singletonList(file), metadata.O());
        assertEquals(2, metadata.Q().size());
    }

    @Test
    public void extensionMergesAndMapEntryDefault() {
        Nk extension = new Nk(null, 38, Cm.MESSAGE, false, false);
        assertEquals(38, extension.zza());
        assertSame(Cm.MESSAGE, extension.a());
        assertSame(Dm.MESSAGE, extension.b());
        wq source = (wq) wq.L().r();
        wq.access$1000(source, Arrays.asList("a"));
        tq builder = new tq(null);
        // k must return the builder it was given after merging the source's list into it, which is
        // why building it yields ["a"].
        assertSame(builder, extension.k(builder, source));
        List merged = ((wq) builder.r()).O();
        assertEquals(Arrays.asList("a"), merged);

        assertSame(Cm.STRING, Nq.a.a);
        assertEquals("", Nq.a.b);
        assertSame(Cm.MESSAGE, Nq.a.c);
        // e must be the very object that Lq.Q() returns, not merely an equal one.
        assertSame(Lq.Q(), Nq.a.e);
    }
}
