/*
 * Az keeps one default instance, zzb, and registers it with Pk when the class loads. H dispatches
 * on op and returns one of: a constant, the default instance, a new Az, a Zy, a field table from
 * Pk.v, or a Kk built once over zzb. N and O read stored fields, and N substitutes BA's default
 * when zzk is unset.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Az extends Pk implements El {
    private static volatile Kl zze;
    static final Az zzb = new Az();
    private int zzf;
    private BA zzk;
    private int zzm;
    private boolean zzn;
    private Zk zzg = Pk.q();
    private String zzh = "";
    private String zzi = "";
    private String zzj = "";
    private String zzl = "";

    static {
        // Runs once during class initialization, so zzb is registered before any H call can hand
        // it out.
        Pk.y(Az.class, zzb);
    }

    private Az() {
    }

    public static Az M() {
        return zzb;
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.Pk
    protected final Object H(int op, Object arg1, Object arg2) {
        // Cases are op minus one, so op 1 hits case 0; op 2 and any unlisted op return null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] fieldInfo = {"", "", yy.class, "", "", "", "", "", "", ""};
                return Pk.v(zzb, "", fieldInfo);
            case 3:
                return new Az();
            case 4:
                return new Zy(null);
            case 5:
                return zzb;
            case 6:
                // Lazily creates the shared parser.
                Kl parser = zze;
                if (parser == null) {
                    // Double-checked locking: the volatile read above skips the lock once zze is
                    // set, and the re-read here stops two threads from each building a Kk.
                    synchronized (Az.class) {
                        parser = zze;
                        if (parser == null) {
                            parser = new Kk(zzb);
                            zze = parser;
                        }
                    }
                }
                return parser;
        }
    }

    public final BA N() {
        BA value = this.zzk;
        // Never returns null: when zzk is unset this returns BA.M(), BA's default instance.
        return value == null ? BA.M() : value;
    }

    public final String O() {
        return this.zzh;
    }
}
