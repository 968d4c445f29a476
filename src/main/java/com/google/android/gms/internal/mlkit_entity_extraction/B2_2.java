/*
 * Declares an empty final class that implements Sk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class B2_2 implements Sk {
}
