/*
 * Holds a Sb, a long, an int, a boolean, two strings that start empty and a Zk field, with one
 * shared instance zzb registered through Pk.y at class load. H answers request codes with zzb, a
 * new Nb or Kb, the Pk.v result, or a lazily cached Kk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Nb extends Pk implements El {
    private static volatile Kl zze;
    static final Nb zzb = new Nb();
    private int zzf;
    private Sb zzg;
    private long zzi;
    private int zzk;
    private boolean zzm;
    private String zzh = "";
    private String zzj = "";
    /**
     * Takes its starting value from Pk.q() when each Nb is created, rather than starting as null.
     */
    private Zk zzl = Pk.q();

    static {
        Pk.y(Nb.class, zzb);
    }

    private Nb() {
    }

    @Override
    protected final Object H(int methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return Pk.v(zzb, "", new Object[] {
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        Wb.class,
                        ""
                });
            case 3:
                return new Nb();
            case 4:
                return new Kb(null);
            case 5:
                return zzb;
            case 6:
                Kl parser = zze;
                // The volatile read skips the lock once zze is set; the second check under the
                // class lock stops two racing threads from both creating and storing a Kk.
                if (parser == null) {
                    synchronized (Nb.class) {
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
