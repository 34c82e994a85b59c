package com.google.crypto.tink.shaded.protobuf;

import java.util.Arrays;
import java.util.RandomAccess;

import util.ProtoErrors;

public final class e1_2 extends b_2 implements RandomAccess {
    public static final e1_2 d = new e1_2(0, new Object[0]);
    public Object[] b;
    public int c;

    static {
        d.a = false;
    }

    /**
     * The array is kept without copying. Only the first c slots are elements; the rest is spare
     * capacity.
     */
    public e1_2(int size, Object[] elements) {
        this.b = elements;
        this.c = size;
    }

    @Override
    public final d0_2 a(int capacity) {
        // The new capacity must cover the current size. The result gets its own array, so it does
        // not share storage with this list.
        if (capacity >= c) {
            Object[] copy = Arrays.copyOf(b, capacity);
            return new e1_2(c, copy);
        }
        io.flutter.plugins.firebase.firestore.r_2.a();
        return null;
    }

    @Override
    public final void add(int index, Object element) {
        g();
        // Index equal to size is allowed and appends.
        if (index >= 0) {
            int size = this.c;
            if (index <= size) {
                Object[] elements = this.b;
                // With spare room, the tail shifts right in place. Otherwise the elements are
                // copied into a larger array around a gap at index.
                if (size < elements.length) {
                    System.arraycopy(elements, index, elements, index + 1, size - index);
                } else {
                    Object[] grown = new Object[ProtoErrors.growCapacity(size, 3, 2, 1)];
                    System.arraycopy(elements, 0, grown, 0, index);
                    System.arraycopy(this.b, index, grown, index + 1, this.c - index);
                    this.b = grown;
                }
                this.b[index] = element;
                this.c++;
                modCount++;
                return;
            }
        }
        StringBuilder builder = ProtoErrors.indexMessage(index, "Index:", ", Size:");
        com.google.protobuf.p_2.i(this.c, builder);
    }

    @Override
    public final Object get(int index) {
        h(index);
        return b[index];
    }

    // Throws when the index is outside the list.
    public final void h(int index) {
        if (index >= 0 && index < c) {
            return;
        }
        StringBuilder builder = ProtoErrors.indexMessage(index, "Index:", ", Size:");
        com.google.protobuf.p_2.i(c, builder);
    }

    @Override
    public final Object remove(int index) {
        g();
        h(index);
        Object[] elements = this.b;
        Object removed = elements[index];
        int size = this.c;
        // Removing the last element needs no shift.
        if (index < size - 1) {
            System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        }
        this.c--;
        modCount++;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        g();
        h(index);
        Object[] elements = this.b;
        Object previous = elements[index];
        elements[index] = element;
        modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return c;
    }

    @Override
    public final boolean add(Object element) {
        g();
        int size = this.c;
        Object[] elements = this.b;
        if (size == elements.length) {
            // Growth is size*3/2+1, for example 10 to 16 and 0 to 1, so a zero-length array can
            // still grow.
            this.b = Arrays.copyOf(elements, size * 3 / 2 + 1);
        }
        this.b[this.c++] = element;
        modCount++;
        return true;
    }
}
