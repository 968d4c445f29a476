/*
 * B9 keeps one default instance, zzb, and registers it with Pk when the class loads. Its H switch
 * returns that instance, a new B9 or A9, a field table built by Pk.v with Zb.a among its entries,
 * or a Kk over zzb cached in zze.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class B9 extends Pk implements El {
    private static volatile Kl zze;
    static final B9 zzb = new B9();
    private int zzf;
    private int zzg;
    private sc zzh;
    private boolean zzi;
    private Te zzj;

    static {
        Pk.y(B9.class, zzb);
    }

    private B9() {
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
                Object[] fieldInfo = {"", "", Zb.a, "", "", ""};
                return Pk.v(zzb, "", fieldInfo);
            case 3:
                return new B9();
            case 4:
                return new A9(null);
            case 5:
                return zzb;
            case 6:
                // Lazily creates the shared parser.
                Kl parser = zze;
                if (parser == null) {
                    // Locking on the class and re-reading inside stops two threads from each
                    // building a Kk; because zze is volatile, the outer read sees a fully built
                    // one.
                    synchronized (B9.class) {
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
