/*
 * Keeps a size-capped set of values in insertion order and evicts the oldest entry once the cap is
 * reached. Every method locks the instance, so the evict-then-insert in add runs as one step.
 */
package talvarix.internal;

import java.util.Iterator;
import java.util.LinkedHashSet;

public final class BoundedSet<T> {
    public LinkedHashSet<T> items;
    public int capacity;

    public BoundedSet() {
        this.capacity = -1;
        this.capacity = 1000;
        this.items = new LinkedHashSet();
    }

    public final synchronized T poll() {
        if (this.items != null) {
            Iterator<T> iterator = this.items.iterator();
            if (iterator != null && iterator.hasNext()) {
                T first = iterator.next();
                this.items.remove(first);
                return first;
            }
        }

        return null;
    }

    public final synchronized void add(T value) {
        // With the capacity of 1000, the 1001st distinct add removes the first value that was
        // inserted.
        if (this.items.size() >= this.capacity) {
            this.poll();
        }

        this.items.add(value);
    }

    public final synchronized boolean contains(T value) {
        return this.items.contains(value);
    }
}
