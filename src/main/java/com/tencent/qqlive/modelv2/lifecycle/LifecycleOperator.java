/*
 * Keeps lifecycle listeners in insertion order and relays onCreate and onDestroy to each of them;
 * each lifecycle fragment owns one instance.
 */
package com.tencent.qqlive.modelv2.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity/Fragment/androidx Fragment 生命周期的实现类
 */
public class LifecycleOperator {

    private List<ILifecycleListener> mILifecycleListeners = new ArrayList<>();

    /**
     * Null listeners are dropped, while duplicates are kept and get each event once per addition.
     */
    public void addLifecycleListener(ILifecycleListener listener) {
        if (listener == null) {
            return;
        }
        if (mILifecycleListeners == null) {
            mILifecycleListeners = new ArrayList<>();
        }
        mILifecycleListeners.add(listener);
    }

    public void onCreate() {
        for (ILifecycleListener lifecycleListener : mILifecycleListeners) {
            lifecycleListener.onCreate();
        }
    }

    public void onDestroy() {
        for (ILifecycleListener lifecycleListener : mILifecycleListeners) {
            lifecycleListener.onDestroy();
        }
    }
}
