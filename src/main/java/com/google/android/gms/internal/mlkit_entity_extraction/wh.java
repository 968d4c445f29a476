/*
 * Message class with a long and three int fields; H maps numbered requests to a fixed byte, a
 * table that includes yh.a and Zb.a, a new or shared instance, a vh, or a cached Kk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class wh extends Pk implements El {
    private long zzh;
    private int zzg;
    private int zzi;
    private int zzf;
    /**
     * Created during class initialisation and handed to y in the static block, so H can return it
     * without any null check.
     */
    static final wh zzb = new wh();
    static {
        y(wh.class, zzb);
    }

    private static volatile Kl zze;

    // Dispatches the generated message operations by ordinal.
    @Override
    protected final Object H(int methodToInvoke, Object arg0, Object arg1) {
        // methodToInvoke 6 becomes case 5 and returns zzb; methodToInvoke 2 has no case and
        // returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objArr = {"", "", yh.a, "", "", Zb.a};
                return Pk.v(zzb, "", objArr);
            case 3:
                return new wh();
            case 4:
                return new vh(null);
            case 5:
                return zzb;
            case 6:
                // The volatile field is read once into a local so the fast path costs a single
                // read; the locked re-read keeps two threads from each storing a Kk.
                Kl parser1 = zze;
                if (parser1 == null) {
                    synchronized (wh.class) {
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

    private wh() {
    }
}
