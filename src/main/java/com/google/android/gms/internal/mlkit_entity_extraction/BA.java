/*
 * BA stores one value in the untyped zzg and tracks its kind in the index zzf, which starts at 0.
 * H returns the default instance, a new BA or bA, a field table from Pk.v, or a Kk cached in zze.
 * N reads the value and O reads its kind.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class BA extends Pk implements El {
    private static volatile Kl zze;
    static final BA zzb = new BA();
    private Object zzg;
    private int zzf = 0;

    static {
        Pk.y(BA.class, zzb);
    }

    private BA() {
    }

    /**
     * Returns the one shared default instance; Az.N falls back to it when its field is unset.
     */
    public static BA M() {
        return zzb;
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.Pk
    protected final Object H(int op, Object arg1, Object arg2) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] fieldInfo = {"", ""};
                return Pk.v(zzb, "", fieldInfo);
            case 3:
                return new BA();
            case 4:
                return new bA(null);
            case 5:
                return zzb;
            case 6:
                // Lazily creates the shared parser.
                Kl parser = zze;
                if (parser == null) {
                    // Double-checked locking ensures only one Kk is ever stored in zze.
                    synchronized (BA.class) {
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

    public final String N() {
        // zzg is treated as a String only when zzf is 1; for any other index N returns the empty
        // string without casting.
        if (this.zzf == 1) {
            return (String) this.zzg;
        }
        return "";
    }

    // Maps the stored case index to a one-based case number; 0 when unrecognized.
    public final int O() {
        switch (this.zzf) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            // Indexes outside 0 to 2 land here; a fresh BA, with zzf 0, gives 1 from O and an
            // empty string from N.
            default:
                return 0;
        }
    }
}
