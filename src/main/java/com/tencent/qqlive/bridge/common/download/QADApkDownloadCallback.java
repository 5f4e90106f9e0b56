/*
 * Acts as a single IQADApkDownloadListener that forwards download progress and state events to any
 * number of listeners held in a ListenerMgr. Each event received on the UI thread is re-posted
 * through QAdThreadManager.execTask before listeners are notified. Events from other threads
 * notify listeners on the calling thread. So listeners are never run inline from the UI thread.
 */
package com.tencent.qqlive.bridge.common.download;

import com.tencent.mtt.hippy.utils.UIThreadUtils;
import com.tencent.qqlive.bridge.info.download.QADProgressInfo;
import com.tencent.qqlive.bridge.info.download.QADStateInfo;
import com.tencent.qqlive.bridge.listener.IQADApkDownloadListener;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.utils.ListenerMgr;

public class QADApkDownloadCallback implements IQADApkDownloadListener {
    private ListenerMgr<IQADApkDownloadListener> mListenerMgr = new ListenerMgr<>();

    private void notifyProgressChanged(final QADProgressInfo info) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IQADApkDownloadListener>() {
            @Override
            public void onNotify(IQADApkDownloadListener listener) {
                listener.onDownloadTaskProgressChanged(info);
            }
        });
    }

    private void notifyStateChanged(final QADStateInfo info) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IQADApkDownloadListener>() {
            @Override
            public void onNotify(IQADApkDownloadListener listener) {
                listener.onDownloadTaskStateChanged(info);
            }
        });
    }

    @Override
    public void onDownloadTaskProgressChanged(final QADProgressInfo info) {
        // The check is made per event and only UI-thread events are deferred. As a result, an
        // event raised on the UI thread can reach listeners after a later one delivered inline
        // from a worker thread.
        if (UIThreadUtils.isOnUiThread()) {
            QAdThreadManager.INSTANCE.execTask(new Runnable() {
                @Override
                public void run() {
                    notifyProgressChanged(info);
                }
            });
        } else {
            notifyProgressChanged(info);
        }
    }

    @Override
    public void onDownloadTaskStateChanged(final QADStateInfo info) {
        // Same thread rule as for progress events.
        if (UIThreadUtils.isOnUiThread()) {
            QAdThreadManager.INSTANCE.execTask(new Runnable() {
                @Override
                public void run() {
                    notifyStateChanged(info);
                }
            });
        } else {
            notifyStateChanged(info);
        }
    }

    /**
     * Listeners added here are the ones both notify methods iterate over.
     */
    public void registerApkDownloadListener(IQADApkDownloadListener listener) {
        mListenerMgr.register(listener);
    }

    public void unregisterApkDownloadListener(IQADApkDownloadListener listener) {
        mListenerMgr.unregister(listener);
    }
}
