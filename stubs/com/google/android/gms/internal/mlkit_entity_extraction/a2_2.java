// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

// A builder; r() builds its message.
abstract class a2_2 {
    abstract Object r();
}
