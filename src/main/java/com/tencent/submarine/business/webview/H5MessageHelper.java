/*
 * Keeps a process-wide static registry of H5BaseView instances and broadcasts an H5Message to
 * every registered view through publishMessageToH5; a view must be registered to receive messages
 * and unregistered to stop receiving them.
 */
package com.tencent.submarine.business.webview;

import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.utils.ListenerMgr;
import com.tencent.submarine.business.webview.base.H5BaseView;

public class H5MessageHelper {
    private static ListenerMgr<H5BaseView> sListenerMgr = new ListenerMgr<>();

    public static void register(H5BaseView baseView){
        sListenerMgr.register(baseView);
    }

    public static void unregister(H5BaseView baseView){
        sListenerMgr.unregister(baseView);
    }

    /**
     * The message is final so the anonymous notify callback can capture it.
     */
    public static void publishH5Message(final H5Message message){
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<H5BaseView>() {
            @Override
            public void onNotify(H5BaseView listener) {
                listener.publishMessageToH5(message);
            }
        });
    }
}
