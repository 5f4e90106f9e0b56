/*
 * Lets the host report skin changes to ad components: getSkinType supplies the current skin, and
 * onSkinChange pushes a new skin to every listener registered through ListenerMgr.
 */
package com.tencent.qqlive.bridge.service;

import com.tencent.qqlive.bridge.listener.IQADSkinChangedListener;
import com.tencent.qqlive.qadskin.QAdSkinType;
import com.tencent.qqlive.utils.ListenerMgr;

/**
 * 广告皮肤模式切换管理器，请使用者传入当前皮肤。或实现皮肤变化监听，动态传入皮肤
 */
public abstract class QADSkinServiceBase extends QADServiceBase {

    // 使用者需要给出默认的皮肤模式：暗黑模式 or 白天模式
    public abstract QAdSkinType getSkinType();

    private ListenerMgr<IQADSkinChangedListener> listenerMgr = new ListenerMgr<>();

    // 使用者需要在自己的皮肤切换的地方，调用此函数：皮肤切换的时候
    public final void onSkinChange(final QAdSkinType skinType) {
        // The skin type is not stored here, so after a switch getSkinType must return the new
        // value on its own.
        listenerMgr.startNotify(new ListenerMgr.INotifyCallback<IQADSkinChangedListener>() {
            @Override
            public void onNotify(IQADSkinChangedListener listener) {
                listener.onSkinChanged(skinType);
            }
        });
    }

    public final void registerSkinChangeListener(IQADSkinChangedListener skinListener) {
        listenerMgr.register(skinListener);
    }

    public final void unregisterSkinChangeListener(IQADSkinChangedListener skinListener) {
        listenerMgr.unregister(skinListener);
    }
}
