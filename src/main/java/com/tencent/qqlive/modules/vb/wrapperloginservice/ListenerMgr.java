/*
 * Keeps listeners only through weak references, so registering does not keep a listener alive, and
 * entries whose listener was collected are dropped when register scans the queue. register,
 * unregister, clear and size all lock on the queue itself. startNotify copies the queue under that
 * lock and runs the callbacks after releasing it, so a callback may register or unregister without
 * blocking on the lock or changing the list being walked.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

class ListenerMgr<T> {

    public interface INotifyCallback<T> {
        void onNotify(T listener);
    }

    /**
     * Holds weak references; the referent may become null at any time once no other code holds the
     * listener.
     */
    private final ConcurrentLinkedQueue<WeakReference<T>> mListenerQueue = new ConcurrentLinkedQueue<>();

    public ListenerMgr() {}

    public void clear() {
        synchronized (mListenerQueue) {
            mListenerQueue.clear();
        }
    }

    /**
     * Skips duplicates by identity and prunes collected entries on the way, e.g. with [A,
     * collected, B], register(A) leaves [A, B] and does not add A again.
     */
    public void register(T listener) {
        if (listener == null) {
            return;
        }

        synchronized (mListenerQueue) {
            boolean bReg = false;
            Iterator<WeakReference<T>> iterator = mListenerQueue.iterator();
            while (iterator.hasNext()) {
                WeakReference<T> weakListener = iterator.next();
                T l = weakListener.get();
                if (l == null) {
                    iterator.remove();
                } else {
                    if (l == listener) {
                        bReg = true;
                    }
                }
            }

            if (!bReg) {
                WeakReference<T> weakReference = new WeakReference<>(listener);
                mListenerQueue.add(weakReference);
            }
        }
    }

    /**
     * Removes at most one entry, the first whose referent is the same object; collected entries
     * are not pruned here.
     */
    public void unregister(T listener) {
        if (listener == null) {
            return;
        }

        synchronized (mListenerQueue) {
            Iterator<WeakReference<T>> iterator = mListenerQueue.iterator();
            while (iterator.hasNext()) {
                WeakReference<T> weakListener = iterator.next();
                if (weakListener.get() == listener) {
                    iterator.remove();
                    return;
                }
            }
        }
    }

    /**
     * Counts entries whose listener was collected but not yet pruned, so this can exceed the
     * number of live listeners.
     */
    public int size() {
        synchronized (mListenerQueue) {
            return mListenerQueue.size();
        }
    }

    /**
     * An empty queue makes no copy and the callback never runs; listeners registered during
     * notification are not called in this round.
     */
    public void startNotify(INotifyCallback<T> notifyCallback) {
        ConcurrentLinkedQueue<WeakReference<T>> concurrentLinkedQueue = null;

        synchronized (mListenerQueue) {
            int size = mListenerQueue.size();
            if (size > 0) {
                concurrentLinkedQueue = new ConcurrentLinkedQueue<>(mListenerQueue);
            }
        }

        if (concurrentLinkedQueue != null) {
            for (WeakReference<T> weakReference : concurrentLinkedQueue) {
                T listener = weakReference.get();
                if (listener != null) {
                    notifyCallback.onNotify(listener);
                }
            }
        }
    }
}
