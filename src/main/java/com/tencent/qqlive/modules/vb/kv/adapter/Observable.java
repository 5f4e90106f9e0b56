/*
 * Keeps a set of observers through weak references, so registering does not keep an observer
 * alive, and hands out a strong snapshot list for notification. Every method that walks the queue
 * holds its monitor, and the walks in getObservers and registerObserver drop references whose
 * target has been collected.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

abstract class Observable<T> {
    private static final String TAG = "Observable";
    private final ConcurrentLinkedQueue<WeakReference<T>> mObservers = new ConcurrentLinkedQueue<WeakReference<T>>();

    public Observable() {
    }


    /**
     * Returns a fresh list, so callers can iterate it while observers register or unregister
     * without affecting the loop; the list is empty if none survive.
     */
    public List<T> getObservers() {
        synchronized (mObservers) {
            List<T> list = new ArrayList<T>();
            Iterator<WeakReference<T>> it = mObservers.iterator();
            while (it.hasNext()) {
                WeakReference<T> previousRef = it.next();
                T observer = previousRef.get();
                if (observer == null) {
                    it.remove();
                } else {
                    list.add(observer);
                }
            }
            return list;
        }
    }

    /**
     * Duplicates are found by identity (==), not equals; returns true only when a new entry was
     * added, and false for null or an already-registered observer.
     */
    public boolean registerObserver(T observer) {
        if (observer == null) {
            SimpleLog.i(TAG, "The observer is null.");
            return false;
        }

        synchronized (mObservers) {
            boolean found = false;
            Iterator<WeakReference<T>> it = mObservers.iterator();
            while (it.hasNext()) {
                WeakReference<T> previousRef = it.next();
                T previouslyRegisteredObserver = previousRef.get();
                if (previouslyRegisteredObserver == null) {
                    it.remove();
                } else if (previouslyRegisteredObserver == observer) {
                    found = true;
                }
            }

            if (!found) {
                WeakReference<T> reference = new WeakReference<T>(observer);
                mObservers.add(reference);
            }
            return !found;
        }
    }

    public void unregisterAll() {
        synchronized (mObservers) {
            mObservers.clear();
        }
    }

    /**
     * Removes the first entry whose target is this same instance and returns true; returns false
     * on null, an empty queue or no match. Unlike the other walks, it skips cleared references
     * instead of removing them.
     */
    public boolean unregisterObserver(T observer) {
        if (observer == null) {
            SimpleLog.i(TAG, "The observer is null.");
            return false;
        }

        synchronized (mObservers) {
            boolean result = false;
            Iterator<WeakReference<T>> it = mObservers.iterator();
            if (!it.hasNext()) {
                return result;
            }

            T current = it.next().get();
            while (current != observer) {
                if (it.hasNext()) {
                    current = it.next().get();
                } else {
                    return result;
                }
            }
            it.remove();
            return true;
        }
    }
}
