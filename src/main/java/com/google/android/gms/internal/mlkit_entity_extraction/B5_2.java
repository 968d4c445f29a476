/*
 * Builder that needs one Yh, set through a; b combines it with two o3_2 values from o3_2.f() into
 * an S5_2.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class B5_2 extends C4_2 {
    private Yh a;
    private final o3_2 b = o3_2.f();
    private final o3_2 c = o3_2.f();

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.C4_2
    public final C4_2 a(Yh dataFileGroup) {
        // Rejects null with NullPointerException and returns this so calls can chain.
        if (dataFileGroup != null) {
            this.a = dataFileGroup;
            return this;
        }
        throw new NullPointerException("Null dataFileGroup");
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.C4_2
    public final c5_2 b() {
        Yh group = this.a;
        // If a was never called, b fails with IllegalStateException.
        if (group != null) {
            return new S5_2(group, this.b, this.c, null);
        }
        throw new IllegalStateException("Missing required properties: dataFileGroup");
    }
}
