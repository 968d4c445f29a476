/*
 * Collects settings for a Pr: a(boolean) stores the flag and marks it as set, and b(Set) stores
 * S4_2.u of the set. c() fills a missing b with S4_2.z() and throws IllegalStateException unless a
 * was called first.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Set;

final class Nr extends Tr {
    private boolean a;
    private S4_2 b;
    private byte c;

    @Override
    public final Tr a(boolean requireUnmeteredNetwork) {
        this.a = requireUnmeteredNetwork;
        this.c = (byte) 1;
        return this;
    }

    @Override
    public final Tr b(Set set) {
        this.b = S4_2.u(set);
        return this;
    }

    @Override
    public final Vr c() {
        if (this.b == null) {
            this.b = S4_2.z();
        }
        if (this.c == 1) {
            return new Pr(this.a, this.b, null);
        }
        throw new IllegalStateException("Missing required properties: requireUnmeteredNetwork");
    }
}
