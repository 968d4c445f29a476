/*
 * Wraps a bj in a Callable whose call ignores it and always returns Boolean.TRUE.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.concurrent.Callable;

public final class Ni implements Callable {
    public final bj a;

    public Ni(bj task) {
        this.a = task;
    }

    @Override
    public final Object call() {
        return Boolean.TRUE;
    }
}
