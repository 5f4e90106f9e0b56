/*
 * Routes hardware volume key presses to registered ad listeners through one shared static
 * ListenerMgr. register and unRegister manage the listeners, and an Activity passes key codes to
 * handlePress, which asks the listeners and reports whether any of them consumed the press.
 */
package com.tencent.qqlive.qadcore.util;

import android.app.Activity;
import android.view.KeyEvent;

import com.tencent.qqlive.utils.ListenerMgr;

import java.util.concurrent.atomic.AtomicBoolean;

public class QAdVolumeKeyObserverManager {
    private static ListenerMgr<QAdVolumeKeyListener> listenerMgr = new ListenerMgr<>();

    /**
     * 处理按键事件
     */
    public static boolean handlePress(Activity activity, int keyCode) {
        // Any other key returns false at once without notifying anyone.
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        boolean isVolumeUp = (KeyEvent.KEYCODE_VOLUME_UP == keyCode);
        AtomicBoolean result = new AtomicBoolean(false);
        listenerMgr.startNotify(new ListenerMgr.INotifyCallback<QAdVolumeKeyListener>() {
            @Override
            public void onNotify(QAdVolumeKeyListener listener) {
                boolean consume = listener.onVolumeKeyPress(activity, isVolumeUp);
                // The callback never stops the notification; result turns true once any listener
                // returns true and then stays true.
                result.set(result.get() || consume);
            }
        });
        return result.get();
    }

    /**
     * 注册
     */
    public static void register(QAdVolumeKeyListener listener) {
        listenerMgr.register(listener);
    }

    /**
     * 反注册
     */
    public static void unRegister(QAdVolumeKeyListener listener) {
        listenerMgr.unregister(listener);
    }

    public interface QAdVolumeKeyListener {
        /**
         * 处理按键事件
         */
        boolean onVolumeKeyPress(Activity activity, boolean isVolumeUp);
    }
}
