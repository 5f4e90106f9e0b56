package com.tencent.qqlive.qadsplash.template;

import android.app.Activity;

/**
 * Told by QAdSplashLifeCycle when the app comes to the foreground or goes to the background.
 */
public interface ISplashLifeCycleObserver {

    void onAppForeground(Activity activity);

    void onAppBackground(Activity activity);
}
