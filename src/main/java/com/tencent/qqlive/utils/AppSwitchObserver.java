package com.tencent.qqlive.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells registered listeners when the app comes to the front or goes to the background. The
 * switches are reported by the app's lifecycle tracking through {@link #onSwitchFront()} and
 * {@link #onSwitchBackground()}.
 */
public class AppSwitchObserver {

    public interface IFrontBackgroundSwitchListener {
        void onSwitchFront();

        void onSwitchBackground();
    }

    /** The same listener under the name the older callers use. */
    public interface AppSwitchListener extends IFrontBackgroundSwitchListener {
    }

    private static final CopyOnWriteArrayList<IFrontBackgroundSwitchListener> sListeners =
            new CopyOnWriteArrayList<>();
    /** null until the first switch is reported. */
    private static volatile Boolean sIsFront;

    public static void register(IFrontBackgroundSwitchListener listener) {
        if (listener != null) {
            sListeners.addIfAbsent(listener);
        }
    }

    public static void unregister(IFrontBackgroundSwitchListener listener) {
        if (listener != null) {
            sListeners.remove(listener);
        }
    }

    public static void onSwitchFront() {
        sIsFront = Boolean.TRUE;
        for (IFrontBackgroundSwitchListener listener : sListeners) {
            try {
                listener.onSwitchFront();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static void onSwitchBackground() {
        sIsFront = Boolean.FALSE;
        for (IFrontBackgroundSwitchListener listener : sListeners) {
            try {
                listener.onSwitchBackground();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isAppOnForeground() {
        return isAppOnForeground(UtilsConfig.getAppContext());
    }

    /**
     * The last reported switch, or before any is reported, whether this process is in the
     * foreground by the activity manager.
     */
    public static boolean isAppOnForeground(Context context) {
        Boolean front = sIsFront;
        if (front != null) {
            return front;
        }
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
