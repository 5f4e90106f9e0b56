/*
 * Fans a monitor's collected data out to a set of listeners held through weak keys, so being
 * registered does not keep a listener alive. Registration, removal and the snapshot taken before
 * delivery all lock on the set itself.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

class DataCallback<T> implements IDataCallbackProtocol<T> {
    private final Set<VBBaseMonitor.OnDataUpdateListener<T>> mListeners;

    public DataCallback() {
        mListeners = Collections.newSetFromMap(new WeakHashMap<VBBaseMonitor.OnDataUpdateListener<T>, Boolean>());
    }

    @Override
    public void notifyDataUpdate(T data) {
        List<VBBaseMonitor.OnDataUpdateListener<T>> list = null;
        synchronized (mListeners) {
            if (!mListeners.isEmpty()) {
                // Delivery runs on a copy taken under the lock, so a listener can register or
                // unregister from inside its callback without blocking or disturbing the loop.
                list = new ArrayList<>(mListeners);
            }
        }
        if (list == null) {
            return;
        }
        for (VBBaseMonitor.OnDataUpdateListener<T> listener : list) {
            if (listener != null) {
                listener.onDataUpdate(data);
            }
        }
    }

    @Override
    public void registerDataUpdateListener(VBBaseMonitor.OnDataUpdateListener<T> listener) {
        synchronized (mListeners) {
            mListeners.add(listener);
        }
    }

    @Override
    public void unRegisterDataUpdateListener(VBBaseMonitor.OnDataUpdateListener<T> listener) {
        synchronized (mListeners) {
            mListeners.remove(listener);
        }
    }
}
