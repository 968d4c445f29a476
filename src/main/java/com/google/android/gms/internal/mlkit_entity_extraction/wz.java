/*
 * Function that ignores its Void input, runs the stored o8, and then returns the stored JA.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class wz implements s7_2 {
    public final o8 a;
    public final JA b;

    @Override
    public final n8 zza(Object obj) {
        Void ignored = (Void) obj;
        // If run() throws, the exception propagates and b is never returned.
        this.a.run();
        return this.b;
    }

    public wz(o8 task, JA result) {
        this.a = task;
        this.b = result;
    }
}
