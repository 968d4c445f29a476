package com.google.android.gms.internal.mlkit_entity_extraction;

import libcore.io.Memory;

abstract class Nj {
    public static final int a;

    static {
        Class<?> clazz;
        a = 0;
        // Resolves libcore.io.Memory when this class is initialized.
        clazz = Memory.class;
    }
}
