/*
 * Keeps observers as weak keys of a WeakHashMap, so an observer that nothing else references can
 * disappear without removeObserver. Adding, removing and notifying all lock the map. Notification
 * applies the action to each observer while holding that lock. A null observer is ignored, and a
 * trace is logged only in test mode.
 */
package com.tencent.videolite.android.util.common;

import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.WeakHashMap;

public class Observable<T> {

    private final WeakHashMap<T, Object> observers = new WeakHashMap<>();

    public void addObserver(T observer) {

        if (observer != null) {
            synchronized (observers) {
                observers.put(observer, null);
            }
        } else {
            if (AppGlobals.isTestMode()) {
                TraceLog.trace("Observable", "Exception", "The observer is null.");
            }
        }
    }

    public void removeObserver(T observer) {

        if (observer != null) {
            synchronized (observers) {
                observers.remove(observer);
            }
        } else {
            if (AppGlobals.isTestMode()) {
                TraceLog.trace("Observable", "Exception", "The observer is null.");
            }
        }
    }

    /**
     * 进行事件的分发，如果实现方无法处理，实现方需要进行异常的捕获处理
     */
    public void notifyObservers(ObserverAction<T> observerAction) {

        synchronized (observers) {
            // The map is iterated under its lock, so the action must not add or remove observers
            // on this Observable, and the calling order follows the map rather than the
            // registration order.
            for (T observer : observers.keySet()) {
                observerAction.apply(observer);
            }
        }
    }

    public interface ObserverAction<T> {

        void apply(T observer);
    }
}
