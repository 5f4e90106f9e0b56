/*
 * Replaces selected framework and library calls across the app with guarded versions, each tied by
 * its annotations to a named method on a named class or interface, with @Skip listing package
 * prefixes that keep the plain call. Most hooks run the real call inside a try block and pass
 * failures to SimpleTracer.throwOrTrace, returning null or nothing if that returns. Instance hooks
 * get the receiver of the intercepted call from This.get(), and the commit hook reaches the
 * intercepted call itself through Origin.call(). Dialog display flows from the AlertDialog.Builder
 * hook into showDialogChecked, and parseUri builds on parseUriOrigin.
 */
package com.tencent.submarine.aoputil;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.litho.DebugComponent;
import com.facebook.litho.DebugComponentDescriptionHelper;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.roc.weaver.base.Origin;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.This;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

/**
 * 该类用于放置一些通用性代码的埋点切片。
 */
public class CommonWeaver {
    public static final String TAG = "CommonWeaver";

    /**
     * hook解析intent导致的安全问题
     *
     * @param uri   uri
     * @param flags flags
     * @return android.content.Intent
     */
    @HookCaller("parseUri")
    @HookClass("android.content.Intent")
    @Skip({
            "com.tencent.submarine.aoputil.thread.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public static Intent parseUriOrigin(String uri, int flags) {
        Log.d(TAG, "hookIntent_parseUri  success");
        try {
            Intent intent = Intent.parseUri(uri, flags);
            // Adding CATEGORY_BROWSABLE and clearing both component and selector leaves an
            // implicit Intent that resolves only to activities declaring the browsable category,
            // so a parsed URI cannot name an explicit target or use a selector to be resolved
            // elsewhere.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            return intent;
        } catch (Exception e) {
            // Parse errors such as URISyntaxException go to the tracer; if it returns, the caller
            // gets null instead of an exception, so callers must handle a null Intent.
            SimpleTracer.throwOrTrace(TAG, "parseUri", "", e);
            return null;
        }
    }

    /**
     * hook AlertDialog对象显示时抛出的异常
     *
     * @param dialog dialog
     */
    @HookCaller("show")
    @HookClass(value = "android.app.Dialog", scope = Scope.ALL_SELF)
    @Skip({
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public static void showDialogChecked(AlertDialog dialog) {
        try {
            dialog.show();
        } catch (Throwable e) {
            // Window-token details about the failing dialog are collected only when
            // StabilityGuardConfig enables the hook, and this happens before the throwable leaves
            // the method.
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", dialog, e);
            }
            // 重新抛出原始异常
            throw e;
        }
    }

    /**
     * hook解析intent导致的安全问题
     *
     * @param uri   uri
     * @param flags flags
     * @return android.content.Intent
     */
    @HookCaller("parseUri")
    @HookClass("android.content.Intent")
    @Skip({
            "com.tencent.submarine.aoputil.thread.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public static Intent parseUri(String uri, int flags) {
        Log.d(TAG, "hookIntent_parseUri  success");
        try {
            // parseUriOrigin has already added the category and cleared component and selector, so
            // repeating them changes nothing; if it returned null, the next line throws
            // NullPointerException, which the catch below traces before returning null.
            Intent intent = parseUriOrigin(uri, flags);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            return intent;
        } catch (Exception e) {
            SimpleTracer.throwOrTrace(TAG, "parseUri", "", e);
            return null;
        }
    }

    /**
     * hook litho中打debuglog的viewToString
     *
     * @param component      component
     * @param stringBuilder  stringBuilder
     * @param shouldSanitize shouldSanitize
     * @param includeEventHandlers includeEventHandlers
     * @param indent indent
     * @param maxIndent maxIndent
     * @param debugComponentDescriptionHelper debugComponentDescriptionHelper
     * @param extraDescription extraDescription
     */
    @HookCaller("viewToString")
    @HookClass(value = "com.facebook.litho.LithoViewTestHelper", scope = Scope.SELF)
    @Skip({
            "com.tencent.submarine.aoputil.thread.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public static void viewToString(
            DebugComponent component,
            StringBuilder stringBuilder,
            boolean shouldSanitize,
            boolean includeEventHandlers,
            int indent,
            int maxIndent,
            int debugComponentDescriptionHelper,
            @Nullable DebugComponentDescriptionHelper.ExtraDescription extraDescription) {
        // The body only logs, so the StringBuilder gets nothing from the intercepted call and no
        // Litho debug text is built.
        Log.d(TAG, "hook litho viewToString");
    }


    /**
     * hook SharedPreference 的 commit 在主线程调用anr
     *
     * @return boolean 是否执行成功
     */
    @HookCaller(value = "commit")
    @ImplementedInterface(value = "android.content.SharedPreferences$Editor", scope = Scope.ALL)
    @Skip({
            "com.tencent.submarine.aoputil.thread.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public boolean commit() {
        try {
            // Comparing loopers tells whether the caller is on the main thread; a thread with no
            // Looper gets null, which differs from the main looper, so it takes the original
            // commit path.
            boolean inMainThread = Looper.myLooper() == Looper.getMainLooper();
            if (!inMainThread) {
                // 非主线程调用时执行原始commit逻辑
                return Origin.call();
            }
            // 使用apply修复主线程调用anr
            Log.d(TAG, "hookSPEditCommit success");
            ((SharedPreferences.Editor) This.get()).apply();
            // apply() updates the in-memory values at once and writes to disk later without
            // reporting the outcome, so true is returned whether or not that later write succeeds.
            return true;
        } catch (Exception e) {
            SimpleTracer.throwOrTrace(TAG, "hookSPEditCommit", "", e);
            // If anything in the hook throws, the tracer sees it and the original commit runs as
            // the fallback, so the caller still gets a real result.
            return Origin.call();
        }
    }

    /**
     * Only NullPointerException from the animator's runPendingAnimations is caught and traced; any
     * other exception still reaches the caller.
     */
    @HookCaller(value = "runPendingAnimations")
    @HookClass(value = "androidx.recyclerview.widget.RecyclerView$ItemAnimator", scope = Scope.ALL)
    @Skip({
            "com.tencent.submarine.aoputil.thread.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public void runPendingAnimations() {
        Log.d(TAG, "hookItemAnimator_runPendingAnimations  success");
        try {
            RecyclerView.ItemAnimator animator = This.get();
            animator.runPendingAnimations();
        } catch (NullPointerException e) {
            SimpleTracer.throwOrTrace(TAG, "hookItemAnimator_runPendingAnimations", "", e);
        }
    }

    /**
     * hook AlertDialog.Builder show方法，创建dialog后通过showDialogChecked显示
     *
     * @return dialog
     */
    @HookClass(value = "android.app.AlertDialog$Builder", scope = Scope.SELF)
    @HookCaller("show")
    @Skip({
            "com.tencent.submarine.aoputil.thread.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public AlertDialog show() {
        Log.d(TAG, "hookAlertDialog$Builder show");
        try {
            AlertDialog.Builder builder = This.get();
            // create() followed by a show mirrors the Builder's own show, but display goes through
            // showDialogChecked so window-token details can be collected when showing fails.
            AlertDialog dialog = builder.create();
            showDialogChecked(dialog);
            return dialog;
        } catch (Exception e) {
            // showDialogChecked rethrows, so an Exception from showing lands here and the caller
            // gets null instead of a dialog; Errors and other non-Exception throwables pass on to
            // the caller.
            SimpleTracer.throwOrTrace(TAG, "AlertDialog$Builder.show", "", e);
            return null;
        }
    }

    /**
     * hook startActivity，捕获启动时抛出的异常.
     *
     * @param intent intent
     */
    @HookCaller(value = "startActivity")
    @HookClass(value = "android.content.Context", scope = Scope.ALL)
    @Skip({
            "com.tencent.submarine.aoputil.thread.ThreadHooker",
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.bytedance.pangle.activity+",
            "com.bytedance.sdk.openadsdk.stub.activity+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
    })
    public void startActivity(Intent intent) {
        Log.d(TAG, "hookContext_startActivity  success");
        try {
            Context context = This.get();
            context.startActivity(intent);
        } catch (Exception e) {
            // Any Exception from starting the activity, such as ActivityNotFoundException when
            // nothing matches the Intent, goes to the tracer instead of the caller.
            SimpleTracer.throwOrTrace(TAG,"startActivity","",e);
        }
    }
}
