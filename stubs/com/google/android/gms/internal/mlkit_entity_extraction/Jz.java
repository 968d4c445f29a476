// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Locale;
import java.util.logging.Logger;

final class Jz {
    static void b(String format, Object... args) {
        Logger.getLogger("Jz").fine(String.format(Locale.US, format, args));
    }
}
