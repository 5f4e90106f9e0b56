/*
 * Holds registered H5BaseView instances weakly, so that a JS API message can be sent to every
 * registered view through registerJsApi.
 */
package com.tencent.videolite.android.webview;

import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.utils.WeakListenerList;

public class H5ViewRegistry {
    private static WeakListenerList<H5BaseView> views = new WeakListenerList<>();

    public static void register(H5BaseView view) {
        views.add(view);
    }

    public static void unregister(H5BaseView view) {
        views.remove(view);
    }

    public static void registerJsApi(H5Message handler) {
        views.notifyListeners(new WeakListenerList.Notifier<H5BaseView>() {
            @Override public void onNotify(H5BaseView target) {
                // The same handler object is passed to each view that the list notifies.
                target.sendJsMessage(handler);
            }
        });
    }
}
