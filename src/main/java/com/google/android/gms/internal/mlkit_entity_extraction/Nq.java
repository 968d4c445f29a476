/*
 * Builds one shared vl at class load from STRING keys, MESSAGE values and Lq.Q().
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

abstract class Nq {
    static final vl a;

    static {
        Cm keyType = Cm.STRING;
        Cm valueType = Cm.MESSAGE;
        a = vl.d(keyType, "", valueType, Lq.Q());
    }
}
