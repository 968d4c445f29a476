// Stand-in for the bundled library's internal class, written from its callers.
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

abstract class Jk implements Cl {
    Pk b;

    Jk(Pk defaultInstance) {
        this.b = (Pk) defaultInstance.H(4, null, null);
    }

    // Merges into a fresh builder: copies the message's fields, lists and maps as mutable copies.
    final Jk o(Pk message) {
        try {
            for (Field field : fields()) {
                Object value = field.get(message);
                if (value instanceof xl) {
                    value = ((xl) value).b();
                } else if (value instanceof Zk) {
                    value = ((Zk) value).m(((Zk) value).size());
                }
                field.set(this.b, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    // Builds: freezes the lists and maps and hands out the message.
    final Pk r() {
        try {
            for (Field field : fields()) {
                Object value = field.get(this.b);
                if (value instanceof Mj) {
                    ((Mj) value).b();
                } else if (value instanceof xl) {
                    ((xl) value).c();
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return this.b;
    }

    private List<Field> fields() {
        List<Field> fields = new ArrayList<>();
        for (Field field : this.b.getClass().getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }
}
