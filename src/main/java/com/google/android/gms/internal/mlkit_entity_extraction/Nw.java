/*
 * A shared f3_2 that casts its argument to IOException and returns Boolean.FALSE; any other
 * non-null argument throws ClassCastException.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.io.IOException;

public final class Nw
implements f3_2 {
    public static final Nw a = new Nw();

    @Override
    public final Object zza(Object value) {
        IOException exception = (IOException)value;
        return Boolean.FALSE;
    }

    private Nw() {
    }
}
