/*
 * Holds an int, a Bc, a Ja and an sc, and keeps one shared instance zzb that is built and passed
 * to Pk.y when the class loads. H maps integer request codes to that instance, fresh instances, a
 * new Ma, or a single lazily built Kk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Na extends Pk implements El {
    private static volatile Kl zze;
    static final Na zzb = new Na();
    private int zzf;
    private Bc zzg;
    private Ja zzh;
    private sc zzi;

    static {
        Pk.y(Na.class, zzb);
    }

    private Na() {
    }

    @Override
    protected final Object H(int methodToInvoke, Object arg1, Object arg2) {
        // Subtracting one makes code 1 return byte 1, code 3 the Pk.v result and code 7 the cached
        // Kk; code 2 and unknown codes return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return Pk.v(zzb, "", new Object[] {"", "", "", ""});
            case 3:
                return new Na();
            case 4:
                return new Ma(null);
            case 5:
                return zzb;
            case 6:
                Kl parser = zze;
                if (parser == null) {
                    synchronized (Na.class) {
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
