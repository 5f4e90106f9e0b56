/*
 * Static registry that fans landing-page Activity lifecycle events out to every registered
 * callback, in registration order.
 */
package com.tencent.qqlive.qadcore.h5;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 落地页 Activity 生命周期事件的观察者登记处：落地页通过 notifyEvent 通知所有已登记的回调。
 */
public class QAdLandActivityEventObserve {
    /**
     * Copy-on-write, so notifyEvent iterates a snapshot and a callback may unregister during a
     * notify without a ConcurrentModificationException.
     */
    private static final CopyOnWriteArrayList<IActivityEventCallback> sCallbacks = new CopyOnWriteArrayList<>();

    public static void register(IActivityEventCallback callback) {
        // Null and already-registered callbacks are ignored, so each callback is notified once per
        // event.
        if (callback != null && !sCallbacks.contains(callback)) {
            sCallbacks.add(callback);
        }
    }

    public static void unRegister(IActivityEventCallback callback) {
        sCallbacks.remove(callback);
    }

    public static void notifyEvent(String event, Activity activity) {
        for (IActivityEventCallback callback : sCallbacks) {
            callback.onActivityRecycleNotify(event, activity);
        }
    }
}
