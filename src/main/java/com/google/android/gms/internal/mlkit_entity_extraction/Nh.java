/*
 * Holds an int and five strings that all start empty; its shared instance zzb is registered with
 * Pk.y at class load. H hands out zzb, a new Nh or Mh, byte 1, the Pk.v result and a lazily built
 * Kk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Nh extends Pk implements El {
    private static volatile Kl zze;
    static final Nh zzb = new Nh();
    private int zzf;
    private String zzg = "";
    private String zzh = "";
    private String zzi = "";
    private String zzj = "";
    private String zzk = "";

    static {
        Pk.y(Nh.class, zzb);
    }

    private Nh() {
    }

    @Override
    protected final Object H(int methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return Pk.v(zzb, "", new Object[] {"", "", "", "", "", ""});
            case 3:
                return new Nh();
            case 4:
                return new Mh(null);
            case 5:
                return zzb;
            case 6:
                // Reads the volatile zze once into a local so the null test and the return use the
                // same value.
                Kl parser = zze;
                if (parser == null) {
                    synchronized (Nh.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new Kk(zzb);
                            zze = parser;
                        }
                    }
                }
                return parser;
            default:
                return null;
        }
    }
}
