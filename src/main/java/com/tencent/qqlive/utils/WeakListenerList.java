/*
 * Listener collection that holds entries through WeakReference, so registration does not keep a
 * listener alive. add and remove change the queue under a lock on it. notifyListeners copies the
 * queue under that lock and then calls the Notifier outside it, so listeners may register or
 * unregister during delivery without changing the current round. Delivery follows registration
 * order, and cleared references are pruned during add.
 */
package com.tencent.qqlive.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * This class represents a collection of listeners.
 */
public class WeakListenerList<T> {
    public interface Notifier<T> {
        void onNotify(T object);
    }

    /**
     * Iteration order is insertion order. All compound updates still lock on this queue so the
     * duplicate check in add and its insertion happen as one step.
     */
    private final ConcurrentLinkedQueue<WeakReference<T>> listeners = new ConcurrentLinkedQueue<WeakReference<T>>();

    public void add(T object) {
        if (null == object) {
            return;
        }

        synchronized (listeners) {
            // Duplicates are detected by identity (==), not equals, so two distinct but equal
            // listeners are both kept.
            boolean duplicate = false;
            Iterator<WeakReference<T>> it = listeners.iterator();
            while (it.hasNext()) {
                WeakReference<T> weakReference = it.next();
                T listener = weakReference.get();
                // add prunes references whose listener was garbage-collected while it scans the
                // queue.
                if (null == listener) {
                    it.remove();
                } else if (listener == object) {
                    duplicate = true;
                }
            }

            if (!duplicate) {
                WeakReference<T> wr = new WeakReference<T>(object);
                listeners.add(wr);
            }
        }
    }

    public void remove(T object) {
        if (null == object) {
            return;
        }

        synchronized (listeners) {
            Iterator<WeakReference<T>> it = listeners.iterator();
            while (it.hasNext()) {
                WeakReference<T> weakReference = it.next();
                T listener = weakReference.get();
                // Removes only the first identity match and stops; it does not prune cleared
                // references.
                if (listener == object) {
                    it.remove();
                    break;
                }
            }
        }
    }

    public void notifyListeners(Notifier<T> notifier) {
        ConcurrentLinkedQueue<WeakReference<T>> listenersCopy = null;
        synchronized (listeners) {
            // An empty list skips the copy, and notifyListeners then returns without calling the
            // Notifier.
            if (listeners.size() > 0) {
                listenersCopy = new ConcurrentLinkedQueue<WeakReference<T>>(listeners);
            }
        }

        if (null != listenersCopy) {
            try {
                for (WeakReference<T> weakReference : listenersCopy) {
                    T listener = weakReference.get();
                    // A listener can be collected between the copy and this point, so cleared
                    // references are skipped.
                    if (null != listener) {
                        try {
                            notifier.onNotify(listener);
                        } catch (final Throwable t) {
                            t.printStackTrace();
                            Log.e("crash", t.toString(), t);
                            if (throwOnError) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        throw new RuntimeException(t);
                                    }
                                });
                            }
                        }
                    }
                }
            } catch (Throwable t) {
            }
        }
    }

    public void clear() {
        synchronized (listeners) {
            listeners.clear();
        }
    }

    private static boolean throwOnError;

}
