/*
 * Message class with two strings, two ints and a Qd field; H serves numbered requests with a fixed
 * byte, a seven-entry table including Wi.a, a new or shared instance, a zi, or one cached Kk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class wj extends Pk implements El {
    private String zzg = "";
    private String zzi = "";
    private int zzh;
    private int zzj;
    private Qd zzk;
    private int zzf;
    /**
     * Shared instance returned by case 5 and wrapped by the Kk in case 6; the static block hands
     * it to y when the class loads.
     */
    static final wj zzb = new wj();
    static {
        y(wj.class, zzb);
    }

    /**
     * Written only inside the synchronized block below and read without a lock; volatile makes
     * that unlocked read see a fully built Kk.
     */
    private static volatile Kl zze;

    // Dispatches the generated message operations by ordinal.
    @Override
    protected final Object H(int methodToInvoke, Object arg0, Object arg1) {
        // methodToInvoke runs from 1, so 3 lands on case 2; 2 and values past 7 give null.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objArr = {"", "", "", "", "", Wi.a, ""};
                return Pk.v(zzb, "", objArr);
            case 3:
                return new wj();
            case 4:
                return new zi(null);
            case 5:
                return zzb;
            case 6:
                // If two threads both see null here, the one that takes the lock second re-reads
                // zze and reuses the first thread's Kk.
                Kl parser1 = zze;
                if (parser1 == null) {
                    synchronized (wj.class) {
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

    private wj() {
    }
}
