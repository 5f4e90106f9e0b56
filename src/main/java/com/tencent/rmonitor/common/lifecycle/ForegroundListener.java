package com.tencent.rmonitor.common.lifecycle;

import android.app.Activity;

/**
 * Told when the app goes to the foreground or background, and of each activity's life cycle.
 */
public interface ForegroundListener {

    void onForeground();

    void onBackground();

    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);
}
