/*
 * Bg holds an int, a boolean and a string with a shared default instance, zzb, registered with Pk
 * when the class loads. H returns zzb, a new Bg or zg, a field table from Pk.v that includes Ag.a,
 * or a Kk over zzb cached in zze.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Bg extends Pk implements El {
    private static volatile Kl zze;
    static final Bg zzb = new Bg();
    private int zzf;
    private int zzg;
    private boolean zzh;
    /**
     * Starts as the empty string, not null, so an instance that never sets it holds "".
     */
    private String zzi = "";

    static {
        Pk.y(Bg.class, zzb);
    }

    private Bg() {
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.Pk
    protected final Object H(int op, Object arg1, Object arg2) {
        // Cases are op minus one; op 2 and any op outside 1 to 7 return null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] fieldInfo = {"", "", Ag.a, "", ""};
                return Pk.v(zzb, "", fieldInfo);
            case 3:
                return new Bg();
            case 4:
                return new zg(null);
            case 5:
                return zzb;
            case 6:
                // Lazily creates the shared parser.
                Kl parser = zze;
                if (parser == null) {
                    // Double-checked locking: the second read under the class lock stops a race
                    // from storing two Kk instances.
                    synchronized (Bg.class) {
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
}
