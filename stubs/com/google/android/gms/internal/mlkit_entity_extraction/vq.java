// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class vq {
    // Map-entry default of a hidden map field; its key and value types are not known from the callers.
    static vl a;
}
