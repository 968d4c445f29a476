/*
 * Constructor ignores its ru argument and passes yy.zzb to Jk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class wx extends Jk implements El {
  wx(ru ru) {
    super(yy.zzb);
  }
}
