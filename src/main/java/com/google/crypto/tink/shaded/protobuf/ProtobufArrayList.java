package com.google.crypto.tink.shaded.protobuf;

import io.flutter.plugins.firebase.firestore.Throws;

import java.util.Arrays;
import java.util.RandomAccess;

import util.ProtoErrors;

public final class ProtobufArrayList extends AbstractProtobufList implements RandomAccess {
    public static final ProtobufArrayList EMPTY_LIST = new ProtobufArrayList(0, new Object[0]);
    public Object[] array;
    public int size;

    static {
        EMPTY_LIST.isMutable = false;
    }

    /**
     * The array is kept without copying. Only the first size slots are elements; the rest is spare
     * capacity.
     */
    public ProtobufArrayList(int size, Object[] elements) {
        this.array = elements;
        this.size = size;
    }

    @Override
    public final ProtobufList mutableCopyWithCapacity(int capacity) {
        // The new capacity must cover the current size. The result gets its own array, so it does
        // not share storage with this list.
        if (capacity >= size) {
            Object[] copy = Arrays.copyOf(array, capacity);
            return new ProtobufArrayList(size, copy);
        }
        Throws.illegalArgument();
        return null;
    }

    @Override
    public final void add(int index, Object element) {
        ensureIsMutable();
        // Index equal to size is allowed and appends.
        if (index >= 0) {
            int size = this.size;
            if (index <= size) {
                Object[] elements = this.array;
                // With spare room, the tail shifts right in place. Otherwise the elements are
                // copied into a larger array around a gap at index.
                if (size < elements.length) {
                    System.arraycopy(elements, index, elements, index + 1, size - index);
                } else {
                    Object[] grown = new Object[ProtoErrors.growCapacity(size, 3, 2, 1)];
                    System.arraycopy(elements, 0, grown, 0, index);
                    System.arraycopy(this.array, index, grown, index + 1, this.size - index);
                    this.array = grown;
                }
                this.array[index] = element;
                this.size++;
                modCount++;
                return;
            }
        }
        StringBuilder builder = ProtoErrors.indexMessage(index, "Index:", ", Size:");
        com.google.protobuf.p_2.throwIndexOutOfBounds(this.size, builder);
    }

    @Override
    public final Object get(int index) {
        ensureIndexInRange(index);
        return array[index];
    }

    // Throws when the index is outside the list.
    public final void ensureIndexInRange(int index) {
        if (index >= 0 && index < size) {
            return;
        }
        StringBuilder builder = ProtoErrors.indexMessage(index, "Index:", ", Size:");
        com.google.protobuf.p_2.throwIndexOutOfBounds(size, builder);
    }

    @Override
    public final Object remove(int index) {
        ensureIsMutable();
        ensureIndexInRange(index);
        Object[] elements = this.array;
        Object removed = elements[index];
        int size = this.size;
        // Removing the last element needs no shift.
        if (index < size - 1) {
            System.arraycopy(elements, index + 1, elements, index, size - index - 1);
        }
        this.size--;
        modCount++;
        return removed;
    }

    @Override
    public final Object set(int index, Object element) {
        ensureIsMutable();
        ensureIndexInRange(index);
        Object[] elements = this.array;
        Object previous = elements[index];
        elements[index] = element;
        modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final boolean add(Object element) {
        ensureIsMutable();
        int size = this.size;
        Object[] elements = this.array;
        if (size == elements.length) {
            // Growth is size*3/2+1, for example 10 to 16 and 0 to 1, so a zero-length array can
            // still grow.
            this.array = Arrays.copyOf(elements, size * 3 / 2 + 1);
        }
        this.array[this.size++] = element;
        modCount++;
        return true;
    }
}
