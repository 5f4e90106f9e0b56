/*
 * Keeps a deduplicated set of listeners through weak references, so registering does not keep a
 * listener alive, and calls each live one on demand. Structural changes run under a lock on the
 * queue. startNotify copies the queue under that lock and then invokes callbacks outside it, on
 * the caller's thread.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

class ListenerMgr<T> {
    private final ConcurrentLinkedQueue<WeakReference<T>> mListenerQueue = new ConcurrentLinkedQueue<>();

    public void clear() {
        synchronized (mListenerQueue) {
            mListenerQueue.clear();
        }
    }

    public void register(T listener) {
        if (listener == null) {
            return;
        }
        synchronized (mListenerQueue) {
            boolean contains = false;
            // While scanning, this prunes entries whose referent was collected and compares by
            // identity, so the same object is stored only once.
            for (Iterator<WeakReference<T>> iterator = mListenerQueue.iterator(); iterator.hasNext(); ) {
                T existing = iterator.next().get();
                if (existing == null) {
                    iterator.remove();
                } else {
                    if (existing == listener) {
                        contains = true;
                    }
                }
            }
            if (!contains) {
                WeakReference<T> weakReference = new WeakReference<>(listener);
                mListenerQueue.add(weakReference);
            }
        }
    }

    public void unregister(T listener) {
        if (listener == null) {
            return;
        }
        synchronized (mListenerQueue) {
            // Removes only the first identity match and does not prune cleared entries.
            for (Iterator<WeakReference<T>> iterator = mListenerQueue.iterator(); iterator.hasNext(); ) {
                WeakReference<T> tWeakReference = iterator.next();
                if (tWeakReference.get() == listener) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    public int size() {
        synchronized (mListenerQueue) {
            // Counts cleared weak references too, so the result can exceed the number of live
            // listeners.
            return mListenerQueue.size();
        }
    }

    public void startNotify(INotifyCallback<T> callback) {
        ConcurrentLinkedQueue<WeakReference<T>> tempList = null;
        synchronized (mListenerQueue) {
            if (mListenerQueue.size() > 0) {
                // The snapshot lets callbacks register or unregister during notification without
                // changing the list being walked and without holding the lock.
                tempList = new ConcurrentLinkedQueue<>(mListenerQueue);
            }
        }
        if (tempList != null) {
            for (WeakReference<T> listener : tempList) {
                T temp = listener.get();
                if (temp != null) {
                    callback.onNotify(temp);
                }
            }
        }
    }

    public interface INotifyCallback<T> {
        void onNotify(T listener);
    }
}
