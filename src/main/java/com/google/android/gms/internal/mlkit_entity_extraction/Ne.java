/*
 * Holds a Te, an int and a long, with a shared instance zzb registered through Pk.y during class
 * initialization. H answers request codes with zzb, a fresh Ne or Me, the Pk.v result built with
 * Zb.a, or a cached Kk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Ne extends Pk implements El {
    private static volatile Kl zze;
    static final Ne zzb = new Ne();
    private int zzf;
    private Te zzg;
    private int zzh;
    private long zzi;

    static {
        Pk.y(Ne.class, zzb);
    }

    private Ne() {
    }

    @Override
    protected final Object H(int methodToInvoke, Object arg1, Object arg2) {
        // Code 2 falls through to the default and returns null, as does any code outside 1 to 7.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return Pk.v(zzb, "", new Object[] {"", "", "", Zb.a, ""});
            case 3:
                return new Ne();
            case 4:
                return new Me(null);
            case 5:
                return zzb;
            case 6:
                Kl parser = zze;
                if (parser == null) {
                    synchronized (Ne.class) {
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
