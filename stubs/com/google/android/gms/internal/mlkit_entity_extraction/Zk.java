// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.List;

interface Zk extends List {
    boolean zzc();

    Zk m(int capacity);
}
