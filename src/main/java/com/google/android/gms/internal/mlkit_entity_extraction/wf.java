/*
 * Message class holding an int, a float and a string that starts empty; H maps numbered requests
 * to a fixed byte, a field table, new or shared instances, a vf, or one lazily built Kk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class wf extends Pk implements El {
    private int zzf;
    private float zzg;
    private String zzh = "";
    /**
     * Shared instance behind cases 2, 5 and 6, passed to y once in the static block at class load.
     */
    static final wf zzb = new wf();
    static {
        y(wf.class, zzb);
    }

    private static volatile Kl zze;

    // Dispatches the generated message operations by ordinal.
    @Override
    protected final Object H(int methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                // Three entries here; unlike wc, this table has no Zb.a entry.
                Object[] objArr = {"", "", ""};
                return Pk.v(zzb, "", objArr);
            case 3:
                return new wf();
            case 4:
                return new vf(null);
            case 5:
                return zzb;
            case 6:
                // Checked without the lock first, then again under it, so at most one Kk is ever
                // stored in zze even when threads race.
                Kl parser1 = zze;
                if (parser1 == null) {
                    synchronized (wf.class) {
                        parser1 = zze;
                        if (parser1 == null) {
                            parser1 = new Kk(zzb);
                            zze = parser1;
                        }
                    }
                }
                return parser1;
            // methodToInvoke 2 and any value outside 1 to 7 end here with null.
            default:
                return null;
        }
    }

    private wf() {
    }
}
