package com.google.firebase.firestore.local;

import java.util.Comparator;
import java.util.PriorityQueue;

/** Keeps the maxElements lowest sequence numbers seen, in queue with the highest of them first (order COMPARATOR). */
public final class SequenceNumberBuffer {
    public static final Comparator<Long> COMPARATOR = Comparator.reverseOrder();
    public int maxElements;
    public PriorityQueue<Long> queue;

    public void add(long sequenceNumber) {
        if (queue.size() < maxElements) {
            queue.add(sequenceNumber);
        } else if (sequenceNumber < queue.peek()) {
            queue.poll();
            queue.add(sequenceNumber);
        }
    }
}
