/*
 * Routes download state and progress callbacks to listeners registered under a string key, through
 * one lazily created instance held in a LazyValue. KeyedListenerRegistry holds one listener list
 * per key. createListenerList makes each list a DownloadCallbackGroup. The dispatch methods look
 * that group up by key, cast it back and pass the event to each listener in it. A key with no
 * group makes a dispatch do nothing.
 */
package com.tencent.videolite.android.downloadimpl.observer;

import com.tencent.videolite.android.download.listener.DownloadListener2;
import com.tencent.videolite.android.download.meta.DownloadRecord;
import com.tencent.submarine.basic.download.meta.DownloadState;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.common.KeyedListenerRegistry;
import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.util.common.ListenerRegistry;

public class DownloadObserver extends KeyedListenerRegistry {
    private static LazyValue<DownloadObserver> instanceHolder = new LazyValue<DownloadObserver>() {
        @Override
        protected DownloadObserver create(Object... params) {
            return new DownloadObserver();
        }
    };

    /**
     * Returning the result of newCallbackGroup keeps the casts in dispatchStateChange and
     * dispatchProgressChange valid. A subclass that overrides newCallbackGroup must still return a
     * DownloadCallbackGroup.
     */
    @Override
    protected ListenerRegistry createListenerList() {
        return newCallbackGroup();
    }

    /**
     * The constructor is private, so instances come only from getInstance.
     */
    private DownloadObserver() {
    }

    public static DownloadObserver getInstance() {
        return instanceHolder.get();
    }

    public void dispatchStateChange(String key, final DownloadState state, final DownloadRecord downloadRecord) {
        TraceLog.trace("DownloadImpl_Observer", "", "dispatchStateChange " + state);
        DownloadCallbackGroup group = (DownloadCallbackGroup) getListeners().get(key);
        if (null != group) {
            group.notifyStateChanged(state, downloadRecord);
        }
    }

    /**
     * cur and total are passed on unchanged; no ratio or percentage is computed here.
     */
    public void dispatchProgressChange(String key, final long cur, final long total, final DownloadRecord downloadRecord) {
        TraceLog.trace("DownloadImpl_Observer", "", "dispatchProgressChange cur=" + cur + ", total=" + total);
        DownloadCallbackGroup group = (DownloadCallbackGroup) getListeners().get(key);
        if (null != group) {
            group.notifyProgressChanged(cur, total, downloadRecord);
        }
    }

    protected DownloadCallbackGroup newCallbackGroup() {
        return new DownloadCallbackGroup();
    }

    /**
     * Skips null entries in its listener list, so a null slot does not stop later listeners from
     * being notified.
     */
    static class DownloadCallbackGroup extends ListenerRegistry<DownloadListener2> {
        void notifyStateChanged(DownloadState state, DownloadRecord downloadRecord) {
            for (DownloadListener2 listener : getListeners()) {
                if (null != listener) {
                    listener.onStateChanged(state, downloadRecord);
                }
            }
        }

        void notifyProgressChanged(long cur, long total, DownloadRecord downloadRecord) {
            for (DownloadListener2 listener : getListeners()) {
                if (null != listener) {
                    listener.onProgress(cur, total, downloadRecord);
                }
            }
        }
    }
}
