// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class Zb {
    // Enum-number verifier of a hidden field; its valid numbers are not known from the callers.
    static Tk a;
}
