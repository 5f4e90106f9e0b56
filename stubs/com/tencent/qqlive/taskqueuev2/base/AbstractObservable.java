/*
 * Small working replacement for the task queue SDK (com.tencent.qqlive.taskqueuev2), which the tree
 * does not hold: the members its callers use, written from those callers.
 */
package com.tencent.qqlive.taskqueuev2.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of observers; {@link #observerAdded} is told of each one newly registered.
 */
public abstract class AbstractObservable<T> {
    protected final List<T> observers = new ArrayList<>();

    public void register(T observer) {
        synchronized (observers) {
            if (observer == null || observers.contains(observer)) {
                return;
            }
            observers.add(observer);
        }
        observerAdded(observer);
    }

    public void unregister(T observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /**
     * A copy, so observers may register or unregister while it is walked.
     */
    public List<T> getObservers() {
        synchronized (observers) {
            return new ArrayList<>(observers);
        }
    }

    public void observerAdded(T observer) {
    }
}
