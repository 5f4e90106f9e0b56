/*
 * Fans view-state callbacks out to registered listeners. The class is itself a ViewStatusListener,
 * so whoever drives it calls its on… methods, and each one passes the same arguments to the
 * listeners held in mListenerMgr through ListenerMgr.startNotify. The class is abstract and leaves
 * removeCurrentItem to subclasses.
 */
package com.tencent.qqlive.modules.qadsdk.export;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.utils.ListenerMgr;

public abstract class QADViewHostService extends ViewStatusListener implements IQADViewHostService {

    /**
     * Created with the object, so register, unregister and the forwarding methods never meet a
     * null manager.
     */
    private ListenerMgr<ViewStatusListener> mListenerMgr = new ListenerMgr<>();

    @Override
    public void onChannelVisibleChanged(final String channelId, final boolean visible) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ViewStatusListener>() {
            @Override
            public void onNotify(ViewStatusListener listener) {
                listener.onChannelVisibleChanged(channelId, visible);
            }
        });
    }

    @Override
    public void onScrollStateChanged(final int newState) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ViewStatusListener>() {
            @Override
            public void onNotify(ViewStatusListener listener) {
                listener.onScrollStateChanged(newState);
            }
        });
    }

    @Override
    public void onSwitchBackground() {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ViewStatusListener>() {
            @Override
            public void onNotify(ViewStatusListener listener) {
                listener.onSwitchBackground();
            }
        });
    }

    @Override
    public void onSwitchFront() {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ViewStatusListener>() {
            @Override
            public void onNotify(ViewStatusListener listener) {
                listener.onSwitchFront();
            }
        });
    }

    @Override
    public void onUiSizeChange(final AdFeedInfo adFeedInfo, final int uiSizeType) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ViewStatusListener>() {
            @Override
            public void onNotify(ViewStatusListener listener) {
                listener.onUiSizeChange(adFeedInfo, uiSizeType);
            }
        });
    }

    @Override
    public void onViewAttachedToWindow() {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ViewStatusListener>() {
            @Override
            public void onNotify(ViewStatusListener listener) {
                listener.onViewAttachedToWindow();
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow() {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ViewStatusListener>() {
            @Override
            public void onNotify(ViewStatusListener listener) {
                listener.onViewDetachedFromWindow();
            }
        });
    }

    @Override
    public void onViewVisibleChange(final boolean visible) {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<ViewStatusListener>() {
            @Override
            public void onNotify(ViewStatusListener listener) {
                listener.onViewVisibleChange(visible);
            }
        });
    }

    @Override
    public void registerViewVisibleChangeListener(ViewStatusListener listener) {
        // A listener added here receives all eight forwarded callbacks, not only view visibility
        // changes.
        mListenerMgr.register(listener);
    }

    @Override
    public void unregisterViewVisibleChangeListener(ViewStatusListener listener) {
        // Pairs with registerViewVisibleChangeListener; both act on the same mListenerMgr.
        mListenerMgr.unregister(listener);
    }
}
