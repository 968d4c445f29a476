/*
 * Constructor ignores its H8 argument and passes xb.zzb to Jk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class wb extends Jk implements El {
  wb(H8 h8) {
    super(xb.zzb);
  }
}
