// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

abstract class C4_2 {
    abstract C4_2 a(Yh dataFileGroup);

    abstract c5_2 b();
}
