/*
 * Keeps observers through weak references, so registering never keeps an observer alive, and
 * notifies them through forEach. add and remove compare by identity and lock on the queue; add
 * also drops cleared references and ignores an observer that is already present. forEach copies
 * the queue under that lock and calls the consumer outside it, so callbacks may add or remove
 * observers without changing the current pass.
 */
package com.tencent.qqlive.paylogic.util;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ObserverList<T> {
    private final ConcurrentLinkedQueue<WeakReference<T>> refs = new ConcurrentLinkedQueue<>();

    public interface Consumer<T> {
        void accept(T t);
    }


    public ObserverList() {
    }

    public void add(T obs) {
        if (obs == null) {
            return;
        }

        synchronized (refs) {

            boolean found = false;

            // 清理掉缓存的空值
            Iterator<WeakReference<T>> iterator = refs.iterator();
            while (iterator.hasNext()) {
                WeakReference<T> ref = iterator.next();
                T value = ref.get();

                if (value == null) {
                    iterator.remove();
                } else if (value == obs) {
                    found = true;
                }
            }
            // 加
            if (!found) {
                WeakReference<T> ref = new WeakReference<>(obs);
                refs.add(ref);
            }
        }
    }

    /**
     * Removes the first entry holding obs; a null argument is ignored.
     */
    public void remove(T obs) {
        if (obs == null) {
            return;
        }

        synchronized (refs) {
            Iterator<WeakReference<T>> iterator = refs.iterator();
            while (iterator.hasNext()) {
                WeakReference<T> ref = iterator.next();
                T value = ref.get();

                if (value == obs) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    /**
     * A Throwable from one observer is printed and the remaining observers still run; cleared
     * references are skipped.
     */
    public void forEach(final Consumer<T> consumer) {
        final ConcurrentLinkedQueue<WeakReference<T>> obses;
        synchronized (refs) {
            if (refs.size() > 0) {
                obses = new ConcurrentLinkedQueue<>(refs);
            } else {
                obses = null;
            }
        }
        if (obses != null) {
            for (WeakReference<T> ref : obses) {
                T obs = ref.get();
                if (obs != null) {
                    try {
                        consumer.accept(obs);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
