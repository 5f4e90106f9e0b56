/*
 * Base for the interactive immersive ad controllers. Each one holds the view given at
 * construction, the item last passed to updateData, and its own QAdEventManager. Outbound events
 * go through the final register, unregister and send methods. Inbound notifications arrive through
 * the abstract onNotifyEvent, whose type and parameters each subclass interprets.
 */
package com.tencent.qqlive.immersivead.interactive;

import com.tencent.qqlive.qadcore.event.IQAdEvent;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.event.QAdEventManager;
import com.tencent.qqlive.qaduikit.feed.model.IQAdItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;

public abstract class QAdInteractiveImmersiveBaseController<T extends IQAdItem, V extends QAdFeedBaseUI> {

    private QAdEventManager qAdEventManager;

    public T data;
    public V view;

    public QAdInteractiveImmersiveBaseController(V view) {
        this.view = view;
        qAdEventManager = new QAdEventManager();
    }

    public abstract void onNotifyEvent(int eventType, Object... params);

    public final void registerListener(IQAdEvent listener) {
        qAdEventManager.register(listener);
    }

    public final void unRegisterListener(IQAdEvent listener) {
        qAdEventManager.unRegister(listener);
    }

    public final void sendEvent(int eventType, IQAdEventObject object) {
        qAdEventManager.sendEvent(eventType, object);
    }

    public void updateData(T data) {
        this.data = data;
    }
}
