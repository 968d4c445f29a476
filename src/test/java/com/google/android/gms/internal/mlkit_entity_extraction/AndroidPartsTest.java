/*
 * Under Robolectric, checks two cases: a call that logs a warning naming group-7 and yields null,
 * and a call that yields null and sets a migration flag in SharedPreferences.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidPartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void warnsAndAnswersNullForAGroupItCannotCorrect() throws Exception {
        // get() waits for the returned future, and its value must be null.
        assertNull(new wu(new Xp("group-7")).zza(new dp()).get());
        // The first entry logged under the empty tag must be a warning whose message contains the
        // group name.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("").get(0);
        assertEquals(Log.WARN, item.type);
        assertTrue(item.msg.contains("group-7"));
    }

    @Test
    public void marksPreferencesMigrated() {
        SharedPreferences preferences = context.getSharedPreferences("mdd", Context.MODE_PRIVATE);
        // The call returns null, and afterwards the flag must be stored in the same preferences.
        assertNull(new Nv(preferences).zza(null));
        // The default of false means the assertion also fails if the key was never written.
        assertTrue(preferences.getBoolean("mdd_migrated_to_offroad", false));
    }
}
