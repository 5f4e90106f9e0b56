/*
 * Tracks whether the app has any started activity and tells registered listeners when that count
 * leaves or returns to zero. startMonitor hooks the lifecycle callbacks into an Application, and
 * their start and stop events move a counter. Crossing zero triggers the notify methods, which
 * walk a snapshot of the weakly held listener set. Registration, removal and snapshotting
 * synchronize on this object.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.networkservice.export.IVBNetworkFrontBackgroundListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 类功能：前后台切换管理类
 * <p>
 */
class VBNetworkFrontBackgroundManager {

    /**
     * Counts activities between onActivityStarted and onActivityStopped, and only from events seen
     * after startMonitor. Example: A starts (0 to 1, foreground), B starts (1 to 2), A stops (2 to
     * 1), B stops (1 to 0, background).
     */
    private int mActivityCount;
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle sessionId) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // this is the first activity
            if (mActivityCount == 0) {
                // Notifies before the increment, so the zero check is true only for the first
                // started activity.
                notifyFrontStageChange();
            }
            mActivityCount++;
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Decrements first, so the zero check below fires when the last started activity
            // stops.
            mActivityCount--;
            // this is the last activity
            if (mActivityCount == 0) {
                notifyBackgroundStageChange();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Backed by a WeakHashMap, so a listener that nothing else references can be dropped by
     * garbage collection without being unregistered. An equal listener added twice keeps one
     * entry.
     */
    private Set<IVBNetworkFrontBackgroundListener> mFrontBackgroundSwitchListeners =
            Collections.newSetFromMap(new WeakHashMap<IVBNetworkFrontBackgroundListener, Boolean>());

    /**
     * 内部方法
     *
     * @return 一个新的listener副本
     */
    private synchronized Set<IVBNetworkFrontBackgroundListener> copyListenerSet() {
        // This copy holds strong references and is taken under the lock. The notify loops iterate
        // it, so they need no lock and a concurrent add or remove cannot disturb them.
        return new HashSet<>(mFrontBackgroundSwitchListeners);
    }

    /**
     * 内部方法
     */
    private void notifyBackgroundStageChange() {
        Set<IVBNetworkFrontBackgroundListener> listenerSet = copyListenerSet();
        for (IVBNetworkFrontBackgroundListener listener : listenerSet) {
            listener.onBackground();
        }
    }

    /**
     * 内部方法
     */
    private void notifyFrontStageChange() {
        Set<IVBNetworkFrontBackgroundListener> listenerSet = copyListenerSet();
        for (IVBNetworkFrontBackgroundListener listener : listenerSet) {
            listener.onForeground();
        }
    }

    /**
     * 注册前后台回调接口
     *
     * @param listener
     */
    public synchronized void registerFrontBackgroundListener(IVBNetworkFrontBackgroundListener listener) {
        if (null == listener) {
            // A null listener is logged with an exception for its stack trace and is otherwise
            // ignored.
            VBNetworkLog.e(VBNetworkLog.FRONT_BACKGROUND, "register callback is null", new IllegalArgumentException());
            return;
        }
        VBNetworkLog.i(VBNetworkLog.FRONT_BACKGROUND, "register new callback");
        mFrontBackgroundSwitchListeners.add(listener);
    }

    /**
     * 开始监听前后台状态
     *
     * @param app 目的应用
     */
    public void startMonitor(Application app) {
        // Each registration feeds its own start and stop events into the shared counter, so call
        // this once per Application.
        app.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    /**
     * 停止监听前后台状态
     *
     * @param app 目的应用
     */
    public void stopMonitor(Application app) {
        // Leaves mActivityCount as it stands, so a later startMonitor continues from that value.
        app.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    /**
     * 解注册前后台切换监听
     *
     * @param listener
     */
    public synchronized void unregisterFrontBackgroundListener(IVBNetworkFrontBackgroundListener listener) {
        if (null == listener) {
            VBNetworkLog.e(VBNetworkLog.FRONT_BACKGROUND, "unregister callback is null", new IllegalArgumentException());
            return;
        }
        VBNetworkLog.i(VBNetworkLog.FRONT_BACKGROUND, "unregister callback");
        mFrontBackgroundSwitchListeners.remove(listener);
    }
}
