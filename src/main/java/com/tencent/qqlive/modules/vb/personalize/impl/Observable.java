/*
 * Keeps observers by weak reference so that subclasses can notify them. Registering,
 * unregistering, clearing and taking a snapshot all lock the same queue, and the register and
 * snapshot passes drop references the collector has cleared. Nothing here keeps an observer alive,
 * so a caller must hold its own reference or the observer drops out without notice.
 */
package com.tencent.qqlive.modules.vb.personalize.impl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Holds observers by weak reference; cleared references are dropped while iterating.
 */
abstract class Observable<T> {
    private final ConcurrentLinkedQueue<WeakReference<T>> mObservers = new ConcurrentLinkedQueue<>();

    public Observable() {
    }

    /**
     * Returns a new list, so notifying code can loop over it while observers register or
     * unregister.
     */
    public List<T> getObservers() {
        synchronized (mObservers) {
            List<T> list = new ArrayList<>();
            Iterator<WeakReference<T>> iterator = mObservers.iterator();
            T observer;
            while (iterator.hasNext()) {
                observer = iterator.next().get();
                if (observer == null) {
                    iterator.remove();
                } else {
                    list.add(observer);
                }
            }
            return list;
        }
    }

    /**
     * Duplicates are found by identity, not equals. Returns true only when the observer is newly
     * added, and false for null or an observer already registered.
     */
    public boolean registerObserver(T observer) {
        if (observer == null) {
            VBPersonalizeLog.i(VBPersonalizeLog.OBSERVABLE, "The observer is null.");
            return false;
        } else {
            boolean registered = false;
            // The scan and the add share one lock, so two threads cannot both add the same
            // observer.
            synchronized (mObservers) {
                Iterator<WeakReference<T>> iterator = mObservers.iterator();

                while(iterator.hasNext()) {
                    T obs = iterator.next().get();
                    if (obs == null) {
                        iterator.remove();
                    } else if (obs == observer) {
                        registered = true;
                    }
                }

                if (!registered) {
                    WeakReference<T> obsWeakRef = new WeakReference<>(observer);
                    mObservers.add(obsWeakRef);
                }
                return !registered;
            }
        }
    }

    public void unregisterAll() {
        synchronized (mObservers) {
            mObservers.clear();
        }
    }

    /**
     * Removes only the first match by identity and returns at once; cleared references are not
     * pruned on this path.
     */
    public boolean unregisterObserver(T observer) {
        if (observer == null) {
            VBPersonalizeLog.i(VBPersonalizeLog.OBSERVABLE, "The observer is null.");
            return false;
        }
        synchronized (mObservers) {
            Iterator<WeakReference<T>> iterator = mObservers.iterator();
            while(iterator.hasNext()) {
                T obs = iterator.next().get();
                if (obs == observer) {
                    iterator.remove();
                    return true;
                }
            }
            return false;
        }
    }
}
