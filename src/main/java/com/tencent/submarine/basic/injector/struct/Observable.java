/*
 * Keeps a duplicate-free, insertion-ordered list of observers for subclasses to notify, guarded by
 * a lock on the list itself. Register and unregister ignore null and report misuse only when
 * Config debug mode is on. getObservers hands out a copy, so callers can iterate without holding
 * the lock.
 */
package com.tencent.submarine.basic.injector.struct;

import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.util.ArrayList;
import java.util.List;

/**
 * 观察者模式
 * Observable类无法实例化，需要自行继承
 */
public abstract class Observable<T> {
    private static final String TAG = "Observable";
    private final ArrayList<T> mObservers = new ArrayList<>();

    /**
     * The copy is taken under the lock; observers registered or removed afterwards do not change
     * it.
     */
    public List<T> getObservers() {
        synchronized (mObservers) {
            return new ArrayList<>(mObservers);
        }
    }

    public void registerObserver(T observer) {
        if (observer == null) {
            if (Config.isDebug()) {
                SimpleTracer.trace(TAG, "Exception", "The observer is null.");
            }
            return;
        }
        synchronized (mObservers) {
            // Duplicates are detected with equals, so an observer that equals an already
            // registered one is rejected.
            if (mObservers.contains(observer)) {
                if (Config.isDebug()) {
                    SimpleTracer.trace(TAG, "Exception", "Observer " + observer + " is already registered.");
                }
                return;
            }
            mObservers.add(observer);
        }
    }

    public void unregisterAll() {
        synchronized (mObservers) {
            mObservers.clear();
        }
    }

    public void unregisterObserver(T observer) {
        if (observer == null) {
            if (Config.isDebug()) {
                SimpleTracer.trace(TAG, "Exception", "The observer is null.");
            }
            return;
        }
        synchronized (mObservers) {
            // Removes the first equal entry, which is the only one because duplicates are never
            // added.
            int index = mObservers.indexOf(observer);
            if (index == -1) {
                if (Config.isDebug()) {
                    SimpleTracer.trace(TAG, "Exception", "Observer " + observer + " was not registered.");
                }
                return;
            }
            mObservers.remove(index);
        }
    }

}
