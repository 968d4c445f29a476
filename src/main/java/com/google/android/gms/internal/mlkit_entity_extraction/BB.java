/*
 * BB holds the application Context and a T_2, and its b() creates d_2 objects built around this
 * BB. The static methods a and c expose both fields.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import android.content.Context;

public final class BB {
    private final T_2 b = new T_2();
    private final Context a;

    BB(Context context, AB accessMarker) {
        // e0_2.a checks the context for null before getApplicationContext dereferences it.
        e0_2.a(context != null, "Context cannot be null");
        // Stores the application context rather than the context that was passed in.
        this.a = context.getApplicationContext();
    }

    static Context a(BB owner) {
        return owner.a;
    }

    static T_2 c(BB owner) {
        return owner.b;
    }

    public final d_2 b() {
        return new d_2(this, null);
    }
}
