package com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.pm.PackageManager;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.ErrorReporter;

import java.util.Arrays;

/**
 * Handles a requestPermissions call that failed because no activity on the device shows the
 * permission dialog: the failure is reported, and the activity gets its result callback with every
 * permission denied, as if the user had refused.
 */
public class RequestPermissionExceptionHandle {
    private static final String TAG = "RequestPermissionExceptionHandle";

    public static void handleRequestPermissionException(Activity activity, ActivityNotFoundException exception,
                                                        String[] permissions, int requestCode) {
        SGLogger.e(TAG, "requestPermissions failed: " + Arrays.toString(permissions), exception);
        ErrorReporter.reportError(exception);
        if (activity == null || permissions == null) {
            return;
        }
        int[] grantResults = new int[permissions.length];
        Arrays.fill(grantResults, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
