/*
 * Broadcasts PlayerEvent objects to every registered PlayerEventListener through one static
 * ListenerMgr. All registrations in the process therefore share a single listener list until they
 * are unregistered or clear is called.
 */
package com.tencent.qqlive.qadcommon.splitpage.report;

import com.tencent.qqlive.utils.ListenerMgr;

public class PlayerEventObserver {

    private static ListenerMgr<PlayerEventListener> sListenerMgr = new ListenerMgr<>();

    public static void clear() {
        sListenerMgr.clear();
    }

    public static void notifyEvent(final PlayerEvent msg) {
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<PlayerEventListener>() {
            @Override
            public void onNotify(PlayerEventListener playerEventListener) {
                // Null listeners are skipped rather than called.
                if (playerEventListener != null) {
                    playerEventListener.onEvent(msg);
                }
            }
        });
    }

    public static void register(PlayerEventListener listener) {
        sListenerMgr.register(listener);
    }

    public static void unregister(PlayerEventListener listener) {
        sListenerMgr.unregister(listener);
    }
}
