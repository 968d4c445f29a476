/*
 * Fallback function that takes a dp exception, logs a warning naming the Xp's j0() value, and then
 * returns a8.j().
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.util.Log;

import java.util.Locale;

public final class wu implements s7_2 {
    public final Xp a;

    @Override
    public final n8 zza(Object obj) {
        dp exception = (dp) obj;
        Object[] objArr = {"FileGroupManager", this.a.j0()};
        // Level 5 is Log.WARN, so nothing is logged unless warnings are enabled for the empty tag.
        if (Log.isLoggable("", 5)) {
            // Level 3 is Log.DEBUG: with debug logging on, the exception goes in as a throwable so
            // its stack trace is printed; otherwise only its string form is added after ": ".
            if (Log.isLoggable("", 3)) {
                Log.w("", String.format(Locale.US, "%s: Unable to correct isolated structure, returning null instead of group %s", objArr), exception);
            } else {
                Log.w("", String.format(Locale.US, "%s: Unable to correct isolated structure, returning null instead of group %s", objArr) + ": " + exception);
            }
        }
        return a8.j();
    }

    public wu(Xp xp) {
        this.a = xp;
    }
}
