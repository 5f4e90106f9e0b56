package com.tencent.qqlive.utils;

import android.app.Activity;

/**
 * Whether an activity shares the screen with others.
 */
public class MultiWindowObserver {

    public static boolean isInMultiWindowMode(Activity activity) {
        return activity != null && ContextUtils.isMultiWindowSupported() && activity.isInMultiWindowMode();
    }
}
