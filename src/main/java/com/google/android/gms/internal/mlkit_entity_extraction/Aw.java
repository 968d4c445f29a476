package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Aw implements f3_2 {
    public static final Aw a = new Aw();

    private Aw() {
    }

    // Copies the message into a builder, applies x() and builds the result.
    @Override // com.google.android.gms.internal.mlkit_entity_extraction.f3_2
    public final Object zza(Object message) {
        tq builder = (tq) ((wq) message).h();
        builder.x();
        return (wq) builder.r();
    }
}
