// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Set;

abstract class Tr {
    abstract Tr a(boolean requireUnmeteredNetwork);

    abstract Tr b(Set set);

    abstract Vr c();
}
