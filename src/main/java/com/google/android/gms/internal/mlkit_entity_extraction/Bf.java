/*
 * Bf groups four nested values, of types Bc, Kc, yf and Af, with an int zzf. It keeps a shared
 * default instance, zzb, registered with Pk when the class loads. H returns zzb, a new Bf or uf, a
 * field table from Pk.v, or a Kk over zzb cached in zze.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Bf extends Pk implements El {
    private static volatile Kl zze;
    static final Bf zzb = new Bf();
    private int zzf;
    private Bc zzg;
    private Kc zzh;
    private yf zzi;
    private Af zzj;

    static {
        Pk.y(Bf.class, zzb);
    }

    private Bf() {
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.Pk
    protected final Object H(int op, Object arg1, Object arg2) {
        // Cases are op minus one; op 2 and any op outside 1 to 7 fall to the null default.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] fieldInfo = {"", "", "", "", ""};
                return Pk.v(zzb, "", fieldInfo);
            case 3:
                return new Bf();
            case 4:
                return new uf(null);
            case 5:
                return zzb;
            case 6:
                // Lazily creates the shared parser.
                Kl parser = zze;
                if (parser == null) {
                    // Re-reading zze under the class lock stops racing threads from each creating
                    // and storing a separate Kk.
                    synchronized (Bf.class) {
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
