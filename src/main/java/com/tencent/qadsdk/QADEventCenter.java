/*
 * Broadcasts ad events to IQADBroadcastListener objects held in a ListenerMgr. Listeners register
 * and unregister here, and startNotify forwards a callback to the manager so that it is delivered
 * to them.
 */
package com.tencent.qadsdk;

import com.tencent.qqlive.utils.ListenerMgr;

/*
    事件广播 / 分发
 */
public class QADEventCenter {

    private ListenerMgr<IQADBroadcastListener> mListenerMgr;

    public QADEventCenter() {
        mListenerMgr = new ListenerMgr<IQADBroadcastListener>();
    }

    public boolean registerListener(IQADBroadcastListener listener) {
        mListenerMgr.register(listener);
        // Returns true in every case, whatever the manager did with the listener.
        return true;
    }

    public void startNotify(ListenerMgr.INotifyCallback<IQADBroadcastListener> callback) {
        mListenerMgr.startNotify(callback);
    }

    public void unregisterListener(IQADBroadcastListener listener) {
        mListenerMgr.unregister(listener);
    }
}
