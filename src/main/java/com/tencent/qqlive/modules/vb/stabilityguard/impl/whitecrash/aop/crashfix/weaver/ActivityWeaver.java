/*
 * Patches Activity-related calls through the weaver annotations. Call sites of both
 * PendingIntent.getActivity overloads get their flags passed through
 * ActivityHooker.resolvePendingIntentFlags. ComponentActivity's onCreate and
 * onRestoreInstanceState get the saved Bundle's ClassLoader fixed first.
 * Activity.requestPermissions call sites have ActivityNotFoundException routed to
 * RequestPermissionExceptionHandle. Each hook does its own work and then hands over to the
 * original through Origin.call or Origin.callVoid.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.weaver;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ActivityHooker;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.RequestPermissionExceptionHandle;
import com.tencent.qqlive.whitecrash.ExceptionUtils;
import com.tencent.qqlive.whitecrash.utils.ReThrowUtils;
import com.tencent.roc.weaver.base.Origin;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.This;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;

/**
 * 替换 Activity 的一些方法
 *
 */
public class ActivityWeaver {
    /**
     * 触发函数：android.app.PendingIntent.getActivity（android.content.Context, int, android.content.Intent, int）
     * 解决方案：调用原方法前先对 flag 进行兼容性处理
     */
    @HookClass(
            value = "android.app.PendingIntent",
            scope = Scope.SELF
    )
    @HookCaller(
            value = "getActivity"
    )
    public static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags) {
        // The reassignment has to come before Origin.call(), so that the original getActivity
        // receives the adjusted flags rather than the caller's.
        flags = ActivityHooker.resolvePendingIntentFlags(flags);
        return Origin.call();
    }

    /**
     * 触发函数：androidx.activity.ComponentActivity.onCreate
     * 解决方案：先修正 bundle 的 ClassLoader；发生 BadParcelableException 时，把 bundle 的 ClassLoader 信息追加到异常信息中再抛出，方便排查。
     */
    @HookClass(
            value = "androidx.activity.ComponentActivity",
            scope = Scope.SELF
    )
    @HookImpl(
            value = "onCreate",
            mayCreateSuper = true
    )
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The loader fix runs before the original onCreate so the original reads the saved
            // state with the corrected loader. savedInstanceState is null on a fresh start and is
            // passed to the fix as is.
            ActivityHooker.fixBundleClassLoaderError((Activity) This.get(), savedInstanceState);
            Origin.callVoid();
        } catch (Throwable t) {
            // The null check on the bundle is what guards the getClassLoader() call, so the extra
            // text is added only when a bundle exists and the failure is a BadParcelableException.
            if (ReThrowUtils.isBadParcelableException(t) && savedInstanceState != null) {
                ExceptionUtils.appendMessage(t, "\n" + savedInstanceState.getClassLoader().toString());
            }
            // The same Throwable is rethrown, not wrapped, so the crash keeps its type and stack
            // trace and only its message gains the loader text.
            throw t;
        }
    }

    /**
     * 触发函数：androidx.activity.ComponentActivity.onRestoreInstanceState
     * 解决方案：先修正 bundle 的 ClassLoader；发生 BadParcelableException 时，把 bundle 的 ClassLoader 信息追加到异常信息中再抛出，方便排查。
     */
    @HookClass(
            value = "androidx.activity.ComponentActivity",
            scope = Scope.SELF
    )
    @HookImpl(
            value = "onRestoreInstanceState",
            mayCreateSuper = true
    )
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            // The order is the same as in onCreate: fix the loader first, then let the original
            // restore state with it.
            ActivityHooker.fixBundleClassLoaderError((Activity) This.get(), savedInstanceState);
            Origin.callVoid();
        } catch (Throwable t) {
            if (ReThrowUtils.isBadParcelableException(t) && savedInstanceState != null) {
                ExceptionUtils.appendMessage(t, "\n" + savedInstanceState.getClassLoader().toString());
            }
            throw t;
        }
    }

    /**
     * This overload also takes an options Bundle. Flags are resolved exactly as in the
     * four-argument overload before handing over to the original.
     */
    @HookClass(
            value = "android.app.PendingIntent",
            scope = Scope.SELF
    )
    @HookCaller(
            value = "getActivity"
    )
    public static PendingIntent getActivity(Context context, int requestCode, Intent intent, int flags, Bundle options) {
        flags = ActivityHooker.resolvePendingIntentFlags(flags);
        return Origin.call();
    }

    /**
     * 触发点：requestPermissions 的潜在崩溃
     * 触发函数：android.app.Activity.requestPermissions
     * 解决方案：捕获 ActivityNotFoundException 并交给 RequestPermissionExceptionHandle 处理
     */
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookClass(
            value = "android.app.Activity",
            scope = Scope.ALL_SELF
    )
    @HookCaller(
            value = "requestPermissions"
    )
    public void requestPermissions(String[] permissions, int requestCode) {
        try {
            Origin.callVoid();
        } catch (ActivityNotFoundException activityNotFoundException) {
            // Only ActivityNotFoundException is caught, so any other failure from
            // requestPermissions still propagates. The handler receives the activity, the
            // exception and the original arguments.
            RequestPermissionExceptionHandle.handleRequestPermissionException((Activity) This.get(), activityNotFoundException, permissions, requestCode);
        }
    }
}
