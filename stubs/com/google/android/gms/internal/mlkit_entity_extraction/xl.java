// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.LinkedHashMap;
import java.util.Map;

final class xl extends LinkedHashMap {
    private static final xl e = new xl();
    private boolean d = true;

    static {
        e.c();
    }

    static xl a() {
        return e;
    }

    boolean f() {
        return this.d;
    }

    xl b() {
        xl copy = new xl();
        copy.putAll(this);
        return copy;
    }

    void c() {
        this.d = false;
    }

    private void g() {
        if (!this.d) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public Object put(Object key, Object value) {
        g();
        return super.put(key, value);
    }

    @Override
    public void putAll(Map map) {
        g();
        super.putAll(map);
    }

    @Override
    public Object remove(Object key) {
        g();
        return super.remove(key);
    }
}
