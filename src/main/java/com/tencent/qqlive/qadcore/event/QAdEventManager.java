/*
 * Dispatches ad events: IQAdEvent listeners register and unregister here, and sendEvent hands each
 * event code and payload unchanged to the listeners the ListenerMgr holds.
 */
package com.tencent.qqlive.qadcore.event;

import com.tencent.qqlive.utils.ListenerMgr;

public class QAdEventManager implements IEventHandler{

    private ListenerMgr<IQAdEvent> mEventList;

    public QAdEventManager() {
        mEventList = new ListenerMgr<>();
    }

    @Override
    public void register(IQAdEvent event) {
         mEventList.register(event);
    }

    /**
     * Empties the listener list, so events sent afterwards reach no one until listeners register
     * again.
     */
    public void release() {
        mEventList.clear();
    }

    @Override
    public void sendEvent(@QAdEventConfig.EventType final int msg, final IQAdEventObject obj) {
        mEventList.startNotify(new ListenerMgr.INotifyCallback<IQAdEvent>() {
            @Override
            public void onNotify(IQAdEvent listener) {
                listener.onEvent(msg, obj);
            }
        });
    }

    @Override
    public void unRegister(IQAdEvent event) {
        mEventList.unregister(event);
    }

}
