/*
 * Message class with two int fields; H answers numbered requests with a fixed byte, a table ending
 * in Zb.a, a fresh or shared instance, a ug, or a Kk built once and cached.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class wg extends Pk implements El {
    private int zzf;
    private int zzg;
    /**
     * Same object returned by case 5, described by case 2 and wrapped by the Kk in case 6.
     */
    static final wg zzb = new wg();
    static {
        y(wg.class, zzb);
    }

    private static volatile Kl zze;

    // Dispatches the generated message operations by ordinal.
    @Override
    protected final Object H(int methodToInvoke, Object arg0, Object arg1) {
        // Shifting by one means methodToInvoke 1 yields the byte 1 and methodToInvoke 4 yields a
        // new wg.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objArr = {"", "", Zb.a};
                return Pk.v(zzb, "", objArr);
            case 3:
                return new wg();
            case 4:
                return new ug(null);
            case 5:
                return zzb;
            case 6:
                // Double-checked locking on the volatile zze: only the first thread to find it
                // null under the lock builds the Kk.
                Kl parser1 = zze;
                if (parser1 == null) {
                    synchronized (wg.class) {
                        parser1 = zze;
                        if (parser1 == null) {
                            parser1 = new Kk(zzb);
                            zze = parser1;
                        }
                    }
                }
                return parser1;
            default:
                return null;
        }
    }

    private wg() {
    }
}
