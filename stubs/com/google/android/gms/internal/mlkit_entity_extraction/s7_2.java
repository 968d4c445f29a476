// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

interface s7_2 {
    n8 zza(Object input);
}
