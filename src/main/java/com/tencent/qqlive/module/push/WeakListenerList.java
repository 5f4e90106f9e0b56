/*
 * Holds listeners through weak references in a concurrent queue, so being registered does not keep
 * a listener reachable. add and remove lock the queue, drop references that were cleared, and
 * compare listeners by identity. forEach copies the queue under the lock and calls the visitor
 * outside it, so listeners added or removed during dispatch do not affect the pass in progress.
 */
package com.tencent.qqlive.module.push;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

class WeakListenerList<T> {
    private final ConcurrentLinkedQueue<WeakReference<T>> mListeners =
            new ConcurrentLinkedQueue<>();

    /**
     * Null is ignored, and a listener already present by == is not added twice. The scan always
     * runs to the end, so cleared references are purged too.
     */
    void add(T listener) {
        if (listener == null) {
            return;
        }

        synchronized (mListeners) {
            boolean added = false;
            for (Iterator<WeakReference<T>> iter = mListeners.iterator(); iter.hasNext(); ) {
                T existListener = iter.next().get();
                if (existListener == null) {
                    iter.remove();
                    continue;
                }
                if (existListener == listener) {
                    //已存在
                    added = true;
                }
            }

            if (!added) {
                WeakReference<T> ref = new WeakReference<T>(listener);
                mListeners.add(ref);
            }
        }
    }

    /**
     * Removes every identity match and every cleared reference in one pass.
     */
    void remove(T listener) {
        synchronized (mListeners) {
            for (Iterator<WeakReference<T>> iter = mListeners.iterator(); iter.hasNext(); ) {
                T existListener = iter.next().get();
                if (existListener == null || existListener == listener) {
                    iter.remove();
                }
            }
        }
    }

    /**
     * Entries cleared after the copy are skipped. A Throwable from one listener is caught and
     * printed, so the remaining listeners still run.
     */
    void forEach(Visitor<T> take) {
        ConcurrentLinkedQueue<WeakReference<T>> toListeners = null;
        synchronized (mListeners) {
            if (mListeners.size() > 0) {
                toListeners = new ConcurrentLinkedQueue<>(mListeners);
            }
        }
        if (toListeners != null) {
            for (WeakReference<T> listenerRef : toListeners) {
                T listener = listenerRef.get();
                if (listener != null) {
                    try {
                        take.accept(listener);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public interface Visitor<T> {
        void accept(T obj);
    }
}
