/*
 * Be holds two int fields and a shared default instance, zzb, which it registers with Pk when the
 * class loads. H returns zzb, a new Be or Ae, a field table from Pk.v that includes Zb.a, or a Kk
 * over zzb cached in zze.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Be extends Pk implements El {
    private static volatile Kl zze;
    static final Be zzb = new Be();
    private int zzf;
    private int zzg;

    static {
        Pk.y(Be.class, zzb);
    }

    private Be() {
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.Pk
    protected final Object H(int op, Object arg1, Object arg2) {
        // op 1 maps to case 0 and returns the byte 1; op 2 and any unlisted op return null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] fieldInfo = {"", "", Zb.a};
                return Pk.v(zzb, "", fieldInfo);
            case 3:
                return new Be();
            case 4:
                return new Ae(null);
            case 5:
                return zzb;
            case 6:
                // Lazily creates the shared parser.
                Kl parser = zze;
                if (parser == null) {
                    // Double-checked locking on the class means only one Kk is ever stored in the
                    // volatile zze.
                    synchronized (Be.class) {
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
