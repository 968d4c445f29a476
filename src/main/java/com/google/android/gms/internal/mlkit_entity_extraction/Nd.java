/*
 * Holds an int and a string that starts empty, plus a shared instance zzb registered with Pk.y
 * when the class loads. H returns byte 1, the Pk.v result, a new Nd or Md, zzb, or a cached Kk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Nd extends Pk implements El {
    private static volatile Kl zze;
    static final Nd zzb = new Nd();
    private int zzf;
    private String zzg = "";

    static {
        Pk.y(Nd.class, zzb);
    }

    private Nd() {
    }

    @Override
    protected final Object H(int methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return Pk.v(zzb, "", new Object[] {"", ""});
            case 3:
                return new Nd();
            case 4:
                return new Md(null);
            case 5:
                return zzb;
            case 6:
                Kl parser = zze;
                // Checked again under the Nd class lock so only the first thread to get there
                // assigns zze.
                if (parser == null) {
                    synchronized (Nd.class) {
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
