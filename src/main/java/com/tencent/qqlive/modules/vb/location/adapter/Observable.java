/*
 * Keeps a set of observers by weak reference, so registering one does not keep it alive. Every
 * method synchronizes on the one queue, so a scan followed by an add or remove happens as one
 * step. Observers that have been garbage collected are pruned while getObservers and
 * registerObserver scan, and getObservers hands out a separate list of the live ones so callers
 * can notify them without holding the lock.
 */
package com.tencent.qqlive.modules.vb.location.adapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 观察者抽象类
 *
 */
abstract class Observable<T> {

    private final ConcurrentLinkedQueue<WeakReference<T>> mObservers = new ConcurrentLinkedQueue<>();

    public Observable() {
    }

    /**
     * 先清理不需要的引用再遍历返回，保证线程安全
     */
    public List<T> getObservers() {
        synchronized (mObservers) {
            List<T> observers = new ArrayList<>();
            Iterator<WeakReference<T>> iterator = mObservers.iterator();
            while (iterator.hasNext()) {
                WeakReference<T> observer = iterator.next();
                T innerObserver = observer.get();
                if (innerObserver == null) {
                    iterator.remove();
                } else {
                    observers.add(innerObserver);
                }
            }
            return observers;
        }
    }

    /**
     * Duplicates are checked by identity, not equals, and the result tells whether the observer
     * was added: registering the same instance twice returns true, then false. A null observer is
     * logged and rejected.
     */
    public boolean registerObserver(T observer) {
        if (observer == null) {
            VBLocationLog.i(VBLocationLog.OBSERVABLE, "The observer is null.");
            return false;
        }

        synchronized (mObservers) {
            boolean exist = false;

            Iterator<WeakReference<T>> it = mObservers.iterator();
            while (it.hasNext()) {
                T innerObserver = it.next().get();
                if (innerObserver == null) {
                    it.remove();
                    continue;
                }

                if (innerObserver == observer) {
                    exist = true;
                }
            }

            if (!exist) {
                WeakReference<T> weakObserver = new WeakReference<>(observer);
                mObservers.add(weakObserver);
            }

            return !exist;
        }
    }

    public void unregisterAll() {
        synchronized (mObservers) {
            mObservers.clear();
        }
    }

    /**
     * Removes only the first reference to this exact instance and returns whether one was found;
     * cleared references are skipped, not pruned.
     */
    public boolean unregisterObserver(T observer) {
        if (observer == null) {
            VBLocationLog.i(VBLocationLog.OBSERVABLE, "The observer is null.");
            return false;
        }

        synchronized (mObservers) {
            Iterator<WeakReference<T>> it = mObservers.iterator();

            while (true) {
                if (!it.hasNext()) {
                    break;
                }

                T innerObserver = it.next().get();

                if (innerObserver == observer) {
                    it.remove();
                    return true;
                }
            }

            return false;
        }
    }
}
