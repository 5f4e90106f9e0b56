/*
 * Keeps listeners through weak references, so registering never keeps them alive. add skips null
 * and duplicates by identity, and prunes cleared references while it scans. dispatch copies the
 * queue under the lock and calls each live listener outside it, so listeners may add or remove
 * during a dispatch.
 */
package com.tencent.qqlive.pay;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

class WeakCallbackList<T> {

    private final ConcurrentLinkedQueue<WeakReference<T>> listeners
            = new ConcurrentLinkedQueue<>();

    void add(T listener) {
        if (listener == null) {
            return;
        }
        // The scan and the insert share one lock, so two concurrent adds of the same listener
        // cannot both insert it.
        synchronized (WeakCallbackList.this.listeners) {
            boolean found = false;
            Iterator<WeakReference<T>> iterator = WeakCallbackList.this.listeners.iterator();
            while (iterator.hasNext()) {
                T t = iterator.next().get();
                if (t == null) {
                    iterator.remove();
                } else if (t == listener) {
                    found = true;
                }
            }
            if (!found) {
                WeakReference<T> reference = new WeakReference<T>(listener);
                WeakCallbackList.this.listeners.add(reference);
            }
        }
    }

    void remove(T listener) {
        if (listener == null) {
            return;
        }
        synchronized (WeakCallbackList.this.listeners) {
            Iterator<WeakReference<T>> iterator = WeakCallbackList.this.listeners.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().get() == listener) {
                    iterator.remove();
                    // Only the first match is removed. add keeps at most one entry per listener.
                    break;
                }
            }
        }
    }

    void dispatch(Consumer<T> consumer) {
        ConcurrentLinkedQueue<WeakReference<T>> copy = null;
        synchronized (WeakCallbackList.this.listeners) {
            if (WeakCallbackList.this.listeners.size() > 0) {
                // Callbacks run on the copy without the lock held, so changes made during a
                // dispatch take effect from the next dispatch.
                copy = new ConcurrentLinkedQueue<>(WeakCallbackList.this.listeners);
            }
        }
        if (copy != null) {
            for (WeakReference<T> w : copy) {
                T l = w.get();
                if (l != null) {
                    try {
                        consumer.accept(l);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }
            }
        }
    }

    public interface Consumer<T> {

        void accept(T t);
    }

}
