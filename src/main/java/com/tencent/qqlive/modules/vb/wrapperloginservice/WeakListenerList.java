/*
 * Keeps listeners through weak references, so registering a listener does not keep it alive. add
 * ignores null and identity duplicates and prunes cleared references while it scans. forEach
 * copies the queue under the same lock and then calls the consumer, outside the lock, for each
 * listener still reachable.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

class WeakListenerList<T> {

    private final ConcurrentLinkedQueue<WeakReference<T>> refs;

    public WeakListenerList() {
        refs = new ConcurrentLinkedQueue<WeakReference<T>>();
    }

    public void add(T element) {
        if (element == null) {
            return;
        }

        synchronized (refs) {
            T value = null;
            boolean contains = false;
            Iterator<WeakReference<T>> iterator = refs.iterator();
            while (iterator.hasNext()) {
                WeakReference<T> weakReference = iterator.next();
                value = weakReference.get();
                if (value == null) {
                    iterator.remove();
                } else if (value == element) {
                    contains = true;
                }
            }

            if (!contains) {
                WeakReference<T> weakReference = new WeakReference<T>(element);
                refs.add(weakReference);
            }
        }
    }

    public void forEach(Consumer<T> consumer) {
        ConcurrentLinkedQueue<WeakReference<T>> copy = null;
        synchronized (refs) {
            if (refs.size() > 0) {
                // The copy is taken under the lock and the consumer runs after the lock is
                // released, so a listener added during dispatch is not called in this pass.
                copy = new ConcurrentLinkedQueue<WeakReference<T>>(
                        refs);
            }
        }

        if (copy != null) {
            for (WeakReference<T> ref : copy) {
                T t = ref.get();
                if (t != null) {
                    consumer.accept(t);
                }
            }
        }
    }

    /**
     * Callback used by forEach, one call per live listener.
     */
    public interface Consumer<T> {
        void accept(T t);
    }
}
