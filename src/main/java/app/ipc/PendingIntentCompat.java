/*
 * Works out a PendingIntent flag value once, when the class loads, and wraps
 * PendingIntent.getActivity. getActivitySafe and getActivityCompat both pass the caller's flags
 * through ActivityHooker.resolvePendingIntentFlags before getActivityInternal makes the platform
 * call.
 */
package app.ipc;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ActivityHooker;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

public final class PendingIntentCompat {
    public static final int PENDING_INTENT_FLAGS;

    static {
        // Android S 及以上（含 S 预览版）使用 FLAG_MUTABLE
        int flags = 0;
        if (Build.VERSION.SDK_INT >= 31) {
            flags = 33554432;
        } else if (Build.VERSION.SDK_INT >= 30) {
            // On API 30 only a one-letter codename from S to Z counts. A release build, whose
            // codename is REL, fails the length test and keeps flags at 0.
            String codename = Build.VERSION.CODENAME;
            if (codename.length() == 1 && codename.charAt(0) >= 'S' && codename.charAt(0) <= 'Z') {
                flags = 33554432;
            }
        }
        PENDING_INTENT_FLAGS = flags;
    }

    @HookCaller("getActivity")
    @HookClass(scope = Scope.SELF, value = "android.app.PendingIntent")
    public static PendingIntent getActivityCompat(Context context, int requestCode, Intent intent, int flags) {
        // The flags reaching PendingIntent are whatever ActivityHooker returns, which may differ
        // from the value the caller passed.
        return getActivityInternal(context, requestCode, intent, ActivityHooker.resolvePendingIntentFlags(flags));
    }

    public static PendingIntent getActivitySafe(Context context, int requestCode, Intent intent, int flags) {
        return getActivityCompat(context, requestCode, intent, flags);
    }

    public static PendingIntent getActivityInternal(Context context, int requestCode, Intent intent, int flags) {
        // Calls the platform directly, without the flag resolution that getActivityCompat
        // performs.
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }
}
