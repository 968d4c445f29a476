/*
 * Sets the boolean mdd_migrated_to_offroad to true in the held SharedPreferences through a
 * synchronous commit, ignores both zza's argument and the commit result, and returns null.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.content.SharedPreferences;

public final class Nv
implements f3_2 {
    public final SharedPreferences a;

    @Override
    public final Object zza(Object value) {
        // Reading rw.s makes sure rw is initialized.
        int ignored = rw.s;
        this.a.edit().putBoolean("mdd_migrated_to_offroad", true).commit();
        return null;
    }

    public Nv(SharedPreferences sharedPreferences) {
        this.a = sharedPreferences;
    }
}
