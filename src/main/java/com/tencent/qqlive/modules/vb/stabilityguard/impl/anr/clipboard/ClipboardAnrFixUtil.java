/*
 * Turns on the clipboard timeout fix only on MIUI devices running above Android Q (API 30 and up).
 * On those devices init stores the caller's limit and then installs the clipboard proxy.
 * getTimeLimit returns that limit, or 500 ms when init returned early, to the handler that bounds
 * clipboard binder calls.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.anr.clipboard;

import android.content.Context;
import android.os.Build;

import androidx.annotation.VisibleForTesting;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.PhoneUtil;

public class ClipboardAnrFixUtil {
    private static final String TAG = "ClipboardAnrFixUtil";
    // 拦截getPrimaryClip等方法的超时时间，超时后进行上报
    private static int timeLimitForBinder = 500;

    @VisibleForTesting
    public static boolean enableFix() {
        return PhoneUtil.isMiui() && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
    }

    public static void init(Context context, int timeLimit) {
        if (!enableFix()) {
            return;
        }
        SGLogger.i(TAG, "ClipboardAnrFixUtil init");
        // The limit is set before the proxy is installed, so the first intercepted call already
        // waits with the new value.
        timeLimitForBinder = timeLimit;
        ClipboardProxy.init(context);
    }

    public static int getTimeLimit() {
        return timeLimitForBinder;
    }
}
