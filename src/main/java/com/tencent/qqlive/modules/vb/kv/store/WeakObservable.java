/*
 * Keeps observers through weak references, so registering does not keep an observer alive. Entries
 * whose referent was collected are pruned during addObserver and getObservers. Identity (==)
 * decides duplicates. getObservers copies the live observers into a new list under the lock, so
 * callers can notify outside it.
 */
package com.tencent.qqlive.modules.vb.kv.store;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

abstract class WeakObservable<T> {

    private final ConcurrentLinkedQueue<WeakReference<T>> observers = new ConcurrentLinkedQueue<>();

    /**
     * 添加监听者
     *
     * @param observer 监听者
     *
     * @return 添加监听是否成功
     */
    protected boolean addObserver(T observer) {
        if (observer == null) {
            KvLog.log("Observable", "The observer is null.");
            return false;
        }
        // The concurrent queue is also locked so that the duplicate scan and the add happen as one
        // step.
        synchronized (observers) {
            boolean hasRegistered = false;
            Iterator<WeakReference<T>> it = observers.iterator();
            Object obj;
            while (it.hasNext()) {
                obj = it.next().get();
                if (obj == null) {
                    // 移除已被回收的 Observer
                    it.remove();
                } else if (obj == observer) {
                    hasRegistered = true;
                }
            }
            if (!hasRegistered) {
                WeakReference<T> ref = new WeakReference<>(observer);
                observers.add(ref);
            }
            // True only for a new registration; adding the same instance a second time returns
            // false.
            return !hasRegistered;
        }
    }

    /**
     * 移除监听者
     *
     * @param observer 监听者
     *
     * @return 移除监听是否成功
     */
    boolean removeObserver(T observer) {
        if (observer == null) {
            KvLog.log("Observable", "The observer is null.");
            return false;
        }

        synchronized (observers) {
            Object obj;
            Iterator<WeakReference<T>> it = observers.iterator();
            if (!it.hasNext()) {
                return false;
            }
            // Stops at the first entry whose referent is the observer and removes it, or returns
            // false once the end is reached without a match. E.g. with [A, B] and B, the first
            // pass reads A and continues, the second reads B and exits, and B is removed.
            // Collected entries are skipped here, not pruned.
            while (it.hasNext() && (obj = it.next().get()) != observer) {
                if (!it.hasNext()) {
                    return false;
                }
            }
            it.remove();
            return true;
        }
    }

    /**
     * The returned list is a snapshot, so observers added or removed while a caller iterates it do
     * not change that iteration.
     */
    public List<T> getObservers() {
        synchronized (observers) {
            List<T> ret = new ArrayList<>();
            Iterator<WeakReference<T>> it = observers.iterator();
            while (it.hasNext()) {
                WeakReference<T> refObserver = it.next();
                T thiz = refObserver.get();
                if (thiz == null) {
                    // 移除已被回收的 Observer
                    it.remove();
                } else {
                    ret.add(thiz);
                }
            }
            return ret;
        }
    }
}
