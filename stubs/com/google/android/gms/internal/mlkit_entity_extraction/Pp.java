// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class Pp {
    // Number to one-based case; 0 when unknown. Three cases, like the package's other small enums.
    static int a(int number) {
        return number >= 0 && number <= 2 ? number + 1 : 0;
    }
}
