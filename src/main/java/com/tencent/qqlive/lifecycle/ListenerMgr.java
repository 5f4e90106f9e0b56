/*
 * Keeps listeners as weak references in a concurrent queue and calls back each one that is still
 * reachable. Changes to the queue and the snapshot taken for notification both happen while
 * holding the queue's lock. Callbacks run on a copy outside the lock, so a listener that registers
 * or unregisters during a callback does not change the current pass.
 */
package com.tencent.qqlive.lifecycle;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

class ListenerMgr<T> {

    public interface INotifyCallback<T> {

        void onNotify(T listener);
    }

    /**
     * Because the references are weak, a listener held only here can be garbage-collected; its
     * reference then returns null and is skipped or pruned.
     */
    private final ConcurrentLinkedQueue<WeakReference<T>> mListenerQueue = new ConcurrentLinkedQueue<>();

    public ListenerMgr() {
    }

    public void clear() {
        synchronized (mListenerQueue) {
            mListenerQueue.clear();
        }
    }

    /**
     * Scans the whole queue, dropping cleared references and testing identity with ==, not equals.
     * Registering the same object twice therefore leaves one entry, and new listeners are
     * appended, so notification follows registration order.
     */
    public void register(T listener) {
        if (listener == null) {
            return;
        }
        synchronized (mListenerQueue) {
            boolean found = false;
            WeakReference<T> listenerRef;
            Iterator<WeakReference<T>> iterator = mListenerQueue.iterator();
            while (iterator.hasNext()) {
                T item = iterator.next().get();
                if (item == null) {
                    iterator.remove();
                } else if (item == listener) {
                    found = true;
                }
            }

            if (!found) {
                listenerRef = new WeakReference<>(listener);
                mListenerQueue.add(listenerRef);
            }
        }
    }

    /**
     * The count can include references whose listeners have already been collected.
     */
    public int size() {
        synchronized (mListenerQueue) {
            return mListenerQueue.size();
        }
    }

    /**
     * A Throwable thrown by one listener is caught and printed, so the remaining listeners are
     * still notified; when the queue is empty, no copy is made.
     */
    public void startNotify(INotifyCallback<T> callback) {
        ConcurrentLinkedQueue<WeakReference<T>> queue;
        synchronized (mListenerQueue) {
            queue = null;
            if (mListenerQueue.size() > 0) {
                queue = new ConcurrentLinkedQueue<>(mListenerQueue);
            }
        }
        if (queue != null) {
            for (WeakReference<T> itemRef : queue) {
                T item = itemRef.get();
                if (item != null) {
                    try {
                        callback.onNotify(item);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Removes only the first entry whose referent is this exact object; register prevents
     * duplicates, so stopping there is enough. Cleared references are not pruned here.
     */
    public void unregister(T listener) {
        if (listener == null) {
            return;
        }
        synchronized (mListenerQueue) {
            WeakReference<T> ref;
            Iterator<WeakReference<T>> iterator = mListenerQueue.iterator();
            while (iterator.hasNext()) {
                ref = iterator.next();
                if (ref.get() == listener) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

}
