// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

final class Pr extends Vr {
    final boolean a;
    final S4_2 b;

    Pr(boolean requireUnmeteredNetwork, S4_2 set, Object accessMarker) {
        this.a = requireUnmeteredNetwork;
        this.b = set;
    }
}
