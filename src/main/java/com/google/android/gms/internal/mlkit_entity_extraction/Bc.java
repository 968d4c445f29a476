/*
 * Bc keeps a shared default instance, zzb, and registers it with Pk when the class loads. Bits in
 * zzf record which fields were set: bit 1 for zzg and bit 2 for zzh. L() starts an Ac from
 * zzb.g(), and the static access methods let code outside the class write those fields. H returns
 * the default instance, a new Bc or Ac, a field table from Pk.v, or a cached Kk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class Bc extends Pk implements El {
    private static volatile Kl zze;
    static final Bc zzb = new Bc();
    int zzf;
    long zzg;
    int zzh;
    private boolean zzi;
    private boolean zzj;
    private boolean zzk;
    private boolean zzl;
    private int zzm;
    private boolean zzo;
    private boolean zzp;
    private Zk zzn = Pk.q();

    static {
        Pk.y(Bc.class, zzb);
    }

    private Bc() {
    }

    public static Ac L() {
        // The cast requires g() on the default instance to return an Ac.
        return (Ac) zzb.g();
    }

    static void access$900(Bc message, long value) {
        // Sets bit 1, then stores the value whatever the earlier state was.
        message.zzf |= 1;
        message.zzg = value;
    }

    // Stores the one-based enum value as its zero-based index and marks the field as set.
    static void access$1000(Bc message, int value) {
        // For example, value 3 is stored as 2, while value 0 would store -1.
        message.zzh = value - 1;
        message.zzf |= 2;
    }

    @Override // com.google.android.gms.internal.mlkit_entity_extraction.Pk
    protected final Object H(int op, Object arg1, Object arg2) {
        // Cases are op minus one, so op 1 returns the byte 1; op 2 and any unlisted op return
        // null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] fieldInfo = {"", "", "", Zb.a, "", "", "", "", "", "", Ig.class, "", ""};
                return Pk.v(zzb, "", fieldInfo);
            case 3:
                return new Bc();
            case 4:
                return new Ac(null);
            case 5:
                return zzb;
            case 6:
                // Lazily creates the shared parser.
                Kl parser = zze;
                if (parser == null) {
                    // The re-read under the class lock stops a second Kk from being created during
                    // a race.
                    synchronized (Bc.class) {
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
