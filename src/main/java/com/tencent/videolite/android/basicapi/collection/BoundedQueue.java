/*
 * Keeps at most capacity elements in arrival order, backed by an ArrayDeque. offer never refuses
 * an element and evicts the oldest instead, so the add inherited from AbstractQueue never throws
 * for a full queue.
 */
package com.tencent.videolite.android.basicapi.collection;

import java.util.AbstractQueue;
import java.util.ArrayDeque;
import java.util.Iterator;

/**
 * A queue that holds at most capacity elements: offering to a full queue drops the oldest.
 */
public class BoundedQueue<E> extends AbstractQueue<E> {

    private final int capacity;
    private final ArrayDeque<E> elements;

    public BoundedQueue(int capacity) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity must be positive: " + capacity);
        }
        this.capacity = capacity;
        this.elements = new ArrayDeque<>(capacity);
    }

    public int getCapacity() {
        return capacity;
    }

    @Override
    public boolean offer(E e) {
        // Null is rejected, since poll and peek use null to mean empty.
        if (e == null) {
            throw new NullPointerException();
        }
        // With capacity 3 holding a, b, c, offering d drops a and leaves b, c, d.
        if (elements.size() == capacity) {
            elements.pollFirst();
        }
        elements.offerLast(e);
        return true;
    }

    @Override
    public E poll() {
        return elements.pollFirst();
    }

    @Override
    public E peek() {
        return elements.peekFirst();
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
