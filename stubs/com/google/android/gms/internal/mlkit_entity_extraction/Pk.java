// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

abstract class Pk implements Dl {
    protected abstract Object H(int op, Object arg1, Object arg2);

    static Zk q() {
        return Nl.c();
    }

    static Zk s(Zk list) {
        int size = list.size();
        return list.m(size == 0 ? 10 : size * 2);
    }

    // Nothing here looks a default instance up by its class, so none is kept.
    static void y(Class<?> type, Pk defaultInstance) {
    }

    // The message info; its strings stay hidden, so it is only carried along.
    static Object v(Pk defaultInstance, String info, Object[] objects) {
        return new Object[] {defaultInstance, info, objects};
    }

    final Jk g() {
        return (Jk) H(5, null, null);
    }

    final Jk h() {
        return g().o(this);
    }
}
