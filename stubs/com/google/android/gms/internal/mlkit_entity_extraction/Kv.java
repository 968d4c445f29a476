// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

abstract class Kv implements Lo {
    abstract Object zzb();
}
