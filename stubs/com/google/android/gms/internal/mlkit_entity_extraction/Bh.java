// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import com.google.flatbuffers.Table;
import java.nio.ByteBuffer;

// A FlatBuffers table; field a is the table's position.
class Bh extends Table {
    int a;

    @Override
    protected void __reset(int position, ByteBuffer buffer) {
        super.__reset(position, buffer);
        this.a = position;
    }

    int a(int vtableOffset) {
        return __offset(vtableOffset);
    }

    String b(int offset) {
        return __string(offset);
    }
}
