/*
 * Provides hash mixing: a scrambles an int, and b applies a to an object's hashCode.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

abstract class B4_2 {
    B4_2() {
    }

    // Murmur3-style mixing: multiply, rotate by 15, multiply.
    static int a(int k1) {
        return Integer.rotateLeft(k1 * (-862048943), 15) * 461845907;
    }

    static int b(Object obj) {
        // A null object hashes as 0 before mixing.
        return a(obj == null ? 0 : obj.hashCode());
    }
}
