/*
 * Constructor ignores its H8 argument and passes xa.zze to Jk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class wa extends Jk implements El {
  wa(H8 h8) {
    super(xa.zze);
  }
}
