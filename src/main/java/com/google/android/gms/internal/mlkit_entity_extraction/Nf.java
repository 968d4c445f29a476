/*
 * Declares Nf as an empty final class that implements Wk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

final class Nf
implements Wk {
}
