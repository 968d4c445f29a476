/*
 * d passes 4 and e passes 6 to a; a zero result gives null, otherwise b of that offset plus field
 * a.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class No extends Bh {
    public final String d() {
        int offset = this.a(4);
        return offset != 0 ? this.b(offset + this.a) : null;
    }

    public final String e() {
        int offset = this.a(6);
        return offset != 0 ? this.b(offset + this.a) : null;
    }
}
