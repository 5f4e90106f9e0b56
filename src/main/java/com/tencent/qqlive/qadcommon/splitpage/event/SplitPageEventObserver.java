/*
 * Process-wide broadcaster for split-page events: listeners register and unregister through one
 * static ListenerMgr, and notifyEvent hands the same event object to each registered listener
 * through a notify callback. Events are not kept, so a listener sees only what is sent while it is
 * registered.
 */
package com.tencent.qqlive.qadcommon.splitpage.event;

import com.tencent.qqlive.utils.ListenerMgr;

public class SplitPageEventObserver {

    private static ListenerMgr<SplitPageEventListener> sListenerMgr = new ListenerMgr<>();

    /** 通知事件 ***/
    public static void notifyEvent(final AdSplitPageEvent event) {
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<SplitPageEventListener>(){
            @Override
            public void onNotify(SplitPageEventListener listener) {
                // Skips null entries instead of throwing a NullPointerException inside the
                // callback.
                if(listener!=null){
                    listener.onSplitPageEvent(event);
                }
            }
        });
    }

    /**
     * 注册监听
     */
    public static void register(SplitPageEventListener listener){
        sListenerMgr.register(listener);
    }

    /**
     * 取消注册监听
     */
    public static void unregister(SplitPageEventListener listener){
        sListenerMgr.unregister(listener);
    }

}
