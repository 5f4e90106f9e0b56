/*
 * Static event bus for focus-ad player events: listeners register in one shared ListenerMgr, and
 * notifyEvent hands each event to every registered listener.
 */
package com.tencent.qqlive.qadfocus.report;

import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEventListener;
import com.tencent.qqlive.utils.ListenerMgr;

/**
 * @desc 播放器事件的观察者
 */
public class FocusAdPlayerEventObserver {

    private static ListenerMgr<PlayerEventListener> sListenerMgr = new ListenerMgr<>();

    /**
     * The event is final so the anonymous callback can pass the same instance to each listener.
     */
    public static void notifyEvent(final FocusAdPlayerEvent event) {
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<PlayerEventListener>() {
            @Override
            public void onNotify(PlayerEventListener cb) {
                // Null listeners are skipped.
                if (cb != null) {
                    cb.onEvent(event);
                }
            }
        });
    }

    public static void register(PlayerEventListener cb) {
        sListenerMgr.register(cb);
    }

    public static void unregister(PlayerEventListener cb) {
        sListenerMgr.unregister(cb);
    }

}
