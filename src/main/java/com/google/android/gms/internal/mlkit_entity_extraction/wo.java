/*
 * Message class with no fields; H answers numbered requests with a fixed byte, a field description
 * built from a null table, a new or shared instance, a vo, or a lazily cached Kk.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

public final class wo extends Pk implements El {
    /**
     * Shared instance for cases 2, 5 and 6, handed to y in the static block when the class is
     * first loaded.
     */
    static final wo zzb = new wo();
    static {
        y(wo.class, zzb);
    }

    private static volatile Kl zze;

    // Dispatches the generated message operations by ordinal.
    @Override
    protected final Object H(int methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                // No fields, so Pk.v gets null where the other classes pass an object table.
                return Pk.v(zzb, "", null);
            case 3:
                return new wo();
            case 4:
                return new vo(null);
            case 5:
                return zzb;
            case 6:
                // The first null check skips the lock once zze is set; the second, under the lock,
                // keeps racing threads to a single Kk.
                Kl parser1 = zze;
                if (parser1 == null) {
                    synchronized (wo.class) {
                        parser1 = zze;
                        if (parser1 == null) {
                            parser1 = new Kk(zzb);
                            zze = parser1;
                        }
                    }
                }
                return parser1;
            default:
                return null;
        }
    }

    private wo() {
    }
}
