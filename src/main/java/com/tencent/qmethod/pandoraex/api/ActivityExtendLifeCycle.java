package com.tencent.qmethod.pandoraex.api;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity callbacks that the platform's lifecycle callbacks lack: called before an activity
 * handles a result or a new intent (registered with MethodMonitor.registerImplClass).
 */
public interface ActivityExtendLifeCycle {
    void beforeOnResult(Activity activity, int requestCode, int resultCode, Intent data);

    void beforeOnNewIntent(Activity activity, Intent intent);
}
