/*
 * Abstract host service for pages. Subclasses supply the top activity, the foreground state and
 * activity tracking, while this base keeps the listeners for front/back switches. Listeners
 * register and unregister here. The host calls onSwitchBackground or onSwitchFront, and that
 * method passes the event through ListenerMgr to the registered listeners.
 */
package com.tencent.qqlive.bridge.service;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.bridge.listener.IQADFrontBackgroundSwitchListener;
import com.tencent.qqlive.utils.ListenerMgr;

/**
 * 页面相关的服务接口：栈顶页面、前后台状态与切换通知。
 */
public abstract class QADActivityServiceBase extends QADServiceBase {

    /**
     * One manager per service instance. Only the final register, unregister and switch methods
     * touch it, so subclasses cannot replace or bypass it.
     */
    private ListenerMgr<IQADFrontBackgroundSwitchListener> mListenerMgr = new ListenerMgr<>();

    public abstract Activity getTopActivity();

    public abstract boolean isAppOnForeground();

    public abstract void putActivity(FragmentActivity activity);

    public abstract void removeActivity(FragmentActivity activity);

    public final void register(IQADFrontBackgroundSwitchListener listener) {
        mListenerMgr.register(listener);
    }

    public final void unregister(IQADFrontBackgroundSwitchListener listener) {
        mListenerMgr.unregister(listener);
    }

    /**
     * The host calls this when the app goes to the background.
     */
    public final void onSwitchBackground() {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IQADFrontBackgroundSwitchListener>() {
            @Override
            public void onNotify(IQADFrontBackgroundSwitchListener listener) {
                listener.onSwitchBackground();
            }
        });
    }

    /**
     * The host calls this when the app comes back to the front.
     */
    public final void onSwitchFront() {
        mListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IQADFrontBackgroundSwitchListener>() {
            @Override
            public void onNotify(IQADFrontBackgroundSwitchListener listener) {
                listener.onSwitchFront();
            }
        });
    }
}
