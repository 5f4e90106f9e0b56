package com.tencent.submarine.basic.basicapi.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Helpers that act on an activity's window.
 */
public class ActivityUtils {

    /**
     * Keeps the screen on while the activity's window is shown (true), or lets it turn off again
     * (false). A null or finishing activity is left alone.
     */
    public static void keepScreenOn(Activity activity, boolean keepScreenOn) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        if (keepScreenOn) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
