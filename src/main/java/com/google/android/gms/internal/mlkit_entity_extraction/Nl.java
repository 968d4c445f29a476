/*
 * Implements an array-backed random-access list on Mj, where n stores the elements and o counts
 * those in use, so slots from o up to n.length are spare capacity. Each mutator first calls the
 * inherited a() and then bumps modCount, and index checks go through h. c() returns one shared
 * empty list created with mutability false, and m copies the contents into a new mutable list with
 * a chosen capacity.
 */
package com.google.android.gms.internal.mlkit_entity_extraction;

import java.util.Arrays;
import java.util.RandomAccess;

final class Nl extends Mj implements RandomAccess {
    private Object[] n;
    private int o;
    private static final Nl p;

    public static Nl c() {
        return p;
    }

    private Nl(Object[] elements, int size, boolean mutable) {
        super(mutable);
        this.n = elements;
        this.o = size;
    }

    @Override
    public final void add(int index, Object e) {
        a();
        if (index < 0 || index > this.o) {
            throw new IndexOutOfBoundsException(d(index));
        }
        Object[] elements = this.n;
        if (this.o < elements.length) {
            System.arraycopy(elements, index, elements, index + 1, this.o - index);
        } else {
            // Grows the array to one and a half times the size plus one, so a full list of 4 moves
            // to capacity 7 and an empty one to capacity 1, leaving a gap at index while copying.
            Object[] grown = new Object[this.o * 3 / 2 + 1];
            System.arraycopy(elements, 0, grown, 0, index);
            System.arraycopy(this.n, index, grown, index + 1, this.o - index);
            this.n = grown;
        }
        this.n[index] = e;
        ++this.o;
        ++this.modCount;
    }

    @Override
    public final Object get(int index) {
        this.h(index);
        return this.n[index];
    }

    @Override
    public final Zk m(int capacity) {
        // Rejects a capacity below the current size, because the copy would drop elements; a
        // capacity equal to the size is accepted.
        if (capacity < this.o) {
            throw new IllegalArgumentException();
        }
        return new Nl(Arrays.copyOf(this.n, capacity), this.o, true);
    }

    @Override
    public final Object remove(int index) {
        a();
        this.h(index);
        Object[] elements = this.n;
        Object object = elements[index];
        // Removing the last element needs no shift; for any other index the elements after it move
        // left by one.
        if (index < this.o - 1) {
            System.arraycopy(elements, index + 1, elements, index, this.o - index - 1);
        }
        --this.o;
        ++this.modCount;
        return object;
    }

    @Override
    public final Object set(int index, Object e) {
        a();
        this.h(index);
        Object[] elements = this.n;
        Object object = elements[index];
        elements[index] = e;
        ++this.modCount;
        return object;
    }

    @Override
    public final boolean add(Object e) {
        a();
        if (this.o == this.n.length) {
            this.n = Arrays.copyOf(this.n, this.o * 3 / 2 + 1);
        }
        this.n[this.o++] = e;
        ++this.modCount;
        return true;
    }

    @Override
    public final int size() {
        return this.o;
    }

    private final String d(int index) {
        return "Index:" + index + ", Size:" + this.o;
    }

    private final void h(int index) {
        if (index < 0 || index >= this.o) {
            throw new IndexOutOfBoundsException(d(index));
        }
    }

    static {
        p = new Nl(new Object[0], 0, false);
    }
}
