/*
 * Holds two int fields and a shared instance zzb registered through Pk.y at class load. H
 * dispatches request codes to return zzb, a new Nc or Mc, the Pk.v result, or one Kk cached in
 * zze.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Nc extends Pk implements El {
    private static volatile Kl zze;
    static final Nc zzb = new Nc();
    private int zzf;
    private int zzg;

    static {
        Pk.y(Nc.class, zzb);
    }

    private Nc() {
    }

    @Override
    protected final Object H(int methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Code 3 passes zzb and an array ending in Lc.a to Pk.v and returns its result
                // unchanged.
                return Pk.v(zzb, "", new Object[] {
                        "",
                        "",
                        Lc.a
                });
            case 3:
                return new Nc();
            case 4:
                return new Mc(null);
            case 5:
                return zzb;
            case 6:
                Kl parser = zze;
                // Locks only while zze is still null, so later calls return the stored Kk without
                // synchronizing.
                if (parser == null) {
                    synchronized (Nc.class) {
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
