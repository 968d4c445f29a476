/*
 * Message class holding two xl maps and a Zk list, with the same numbered H dispatch as its
 * neighbours. Readers get the list directly and the maps as unmodifiable views. The access methods
 * first swap the field for a new value when the current one fails its f or zzc check, then hand
 * out that field to add to. Callers can change zzf and zzh only through these access methods, and
 * can reset the list to Pk.q().
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class wq extends Pk implements El {
    private xl zzg;
    Zk zzh;
    xl zzf;
    static final wq zzb = new wq();
    static {
        y(wq.class, zzb);
    }

    private static volatile Kl zze;

    // Dispatches the generated message operations by ordinal.
    @Override
    protected final Object H(int methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                // Six entries; uq.a, vq.a and Xp.class sit beside the first three field slots.
                Object[] objArr = {"", uq.a, "", vq.a, "", Xp.class};
                return Pk.v(zzb, "", objArr);
            case 3:
                return new wq();
            case 4:
                return new tq(null);
            case 5:
                return zzb;
            case 6:
                Kl parser1 = zze;
                if (parser1 == null) {
                    synchronized (wq.class) {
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

    public static tq L() {
        // Casts the result of g on the shared instance, so a ClassCastException follows if g
        // returns anything other than a tq.
        return (tq) zzb.g();
    }

    public static wq N() {
        return zzb;
    }

    // Copies the map into a mutable one before handing it out for changes.
    static Map access$900(wq message) {
        // When f() is false, zzf is replaced with zzf.b() before it is returned; the caller gets
        // the field itself, so its writes go into this message, unlike the view from Q().
        if (!message.zzf.f()) {
            message.zzf = message.zzf.b();
        }
        return message.zzf;
    }

    // Copies the list into a mutable one before appending the given items.
    static void access$1000(wq message, Iterable iterable) {
        // The field is read into a local and replaced with Pk.s of it only when zzc() is false, so
        // Jj.e always adds to whatever message.zzh holds after this check.
        Zk list = message.zzh;
        if (!list.zzc()) {
            message.zzh = Pk.s(list);
        }
        Jj.e(iterable, message.zzh);
    }

    static void access$1100(wq message) {
        // Swaps in the same Pk.q() value the constructor uses, dropping any items added earlier.
        message.zzh = Pk.q();
    }

    private wq() {
        this.zzf = xl.a();
        this.zzg = xl.a();
        this.zzh = Pk.q();
    }

    public final List O() {
        // Returned without a wrapper, unlike Q and R; whether callers can change it depends on the
        // Zk held in zzh.
        return this.zzh;
    }

    public final Map Q() {
        return Collections.unmodifiableMap(this.zzf);
    }

    public final Map R() {
        return Collections.unmodifiableMap(this.zzg);
    }
}
