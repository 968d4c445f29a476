/*
 * Constructor ignores its Oc argument and passes Xm.zzb to Jk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class wm extends Jk implements El {
  wm(Oc oc) {
    super(Xm.zzb);
  }
}
