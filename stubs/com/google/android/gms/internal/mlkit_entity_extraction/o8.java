// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class o8 implements Runnable {
    private final Runnable a;

    o8(Runnable task) {
        this.a = task;
    }

    @Override
    public void run() {
        this.a.run();
    }
}
