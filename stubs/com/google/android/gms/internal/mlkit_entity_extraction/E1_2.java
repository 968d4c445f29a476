// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.concurrent.Executor;

interface E1_2 {
    String i();

    n8 b(Object options);

    n8 a(s7_2 transform, Executor executor, Object options);
}
