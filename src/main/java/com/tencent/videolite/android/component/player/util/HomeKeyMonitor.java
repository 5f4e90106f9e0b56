/*
 * Holds static Home-key state: a broadcast receiver, a list of listeners and three flags. The
 * receiver sets homePressed and homeExited together when it gets ACTION_CLOSE_SYSTEM_DIALOGS.
 * addListener and removeListener go through the listener list, and isHomeShown reports homeShown.
 */
package com.tencent.videolite.android.component.player.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.utils.WeakListenerList;
import com.tencent.videolite.android.component.log.LogUtil;

public class HomeKeyMonitor {

    public interface HomeKeyListener {
    }

    private static final String TAG = "c";

    private static boolean homeShown;

    private static boolean homePressed;

    private static boolean homeExited;

    private static WeakListenerList<HomeKeyListener> listeners = new WeakListenerList<>();

    private static boolean registered = false;

    private static boolean receiverRegistered = false;

    /**
     * The system sends ACTION_CLOSE_SYSTEM_DIALOGS when Home is pressed, and also in other cases
     * where system dialogs close. Both flags therefore mean "system dialogs were dismissed", not
     * strictly Home.
     */
    private static BroadcastReceiver homeKeyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A null action is ignored before the comparison.
            if (action != null && action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                LogUtil.warn(TAG, "enter_home");
                homePressed = true;
                homeExited = true;
            }
        }
    };

    public static void addListener(HomeKeyListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(HomeKeyListener listener) {
        listeners.remove(listener);
    }

    public static boolean isHomeShown(
    ) {
        return homeShown;
    }
}
