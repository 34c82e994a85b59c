package com.google.firebase.firestore.local;

import java.util.Comparator;
import java.util.PriorityQueue;

/** Keeps the a lowest sequence numbers seen, in b with the highest of them first (order c). */
public final class v_2 {
    public static final Comparator<Long> c = Comparator.reverseOrder();
    public int a;
    public PriorityQueue<Long> b;

    public void add(long sequenceNumber) {
        if (b.size() < a) {
            b.add(sequenceNumber);
        } else if (sequenceNumber < b.peek()) {
            b.poll();
            b.add(sequenceNumber);
        }
    }
}
