// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.AbstractList;

abstract class Mj extends AbstractList implements Zk {
    private boolean c;

    Mj(boolean mutable) {
        this.c = mutable;
    }

    final void a() {
        if (!this.c) {
            throw new UnsupportedOperationException();
        }
    }

    final void b() {
        this.c = false;
    }

    @Override
    public final boolean zzc() {
        return this.c;
    }
}
