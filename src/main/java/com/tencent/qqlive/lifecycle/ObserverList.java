/*
 * Keeps weakly referenced observers with identity-based deduplication and delivers callbacks over
 * a snapshot. Both add and the snapshot step in dispatch lock on the queue, so adds cannot
 * interleave with taking the copy.
 */
package com.tencent.qqlive.lifecycle;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

class ObserverList<T> {

    public interface Callback<T> {
        void accept(T value);
    }

    private final ConcurrentLinkedQueue<WeakReference<T>> refs = new ConcurrentLinkedQueue<>();

    void add(final T observer) {
        if (observer == null) {
            return;
        }
        // Each add scans the whole queue, dropping references whose observer was collected and
        // comparing live ones with == rather than equals.
        synchronized (refs) {
            boolean existing = false;
            for (final Iterator<WeakReference<T>> iter = refs.iterator(); iter.hasNext();) {
                final WeakReference<T> ref = iter.next();
                final T obj = ref.get();
                if (obj == null) {
                    iter.remove();
                } else if (obj == observer) {
                    existing = true;
                }
            }
            if (!existing) {
                WeakReference<T> ref = new WeakReference<>(observer);
                refs.add(ref);
            }
        }
    }

    void dispatch(Callback<T> callback) {
        final ConcurrentLinkedQueue<WeakReference<T>> refs;
        synchronized (this.refs) {
            // Observers added while the loop runs are not called in this pass. An empty list
            // yields null, and nothing is iterated.
            refs = this.refs.size() > 0 ? new ConcurrentLinkedQueue<>(this.refs) : null;
        }

        if (refs != null) {
            for (final WeakReference<T> ref : refs) {
                final T o = ref.get();
                if (o != null) {
                    // If one observer throws, the error is printed and the remaining observers
                    // still get the callback.
                    try {
                        callback.accept(o);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }
}
