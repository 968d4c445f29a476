/*
 * Constructor ignores its H8 argument and passes xe.zzb to Jk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class we extends Jk implements El {
  we(H8 h8) {
    super(xe.zzb);
  }
}
