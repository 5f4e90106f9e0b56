package com.tencent.vectorlayout.vnutil.tool;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import com.tencent.vectorlayout.vnutil.VLEnvironment;

public class AndroidUtils {

    /**
     * The application context that VLEnvironment holds; may be null before it is known.
     */
    public static Context getCurrentApplication() {
        return VLEnvironment.getApplicationContext();
    }

    /**
     * Rounds to the nearest pixel with the application's display density.
     */
    public static int dip2px(float dpValue) {
        Context context = getCurrentApplication();
        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Configuration.UI_MODE_NIGHT_NO, UI_MODE_NIGHT_YES or UI_MODE_NIGHT_UNDEFINED of the activity.
     */
    public static int getUiNightMode(Activity activity) {
        return activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE the activity is shown in now.
     */
    public static int getScreenOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }
}
