/*
 * Base for full-screen, immersive dialogs whose subclasses supply the content view through
 * getContentView. show does nothing unless the owning activity is still running. Otherwise it
 * shows the window with a focus-blocking flag set, makes the decor view immersive, clears that
 * flag, installs the content view and calls initReport. setContentView sizes the window from
 * getAttributes. A lifecycle observer registered at construction reapplies that size after
 * multi-window or orientation changes, guarded by the attached-to-window state kept by the attach
 * and detach callbacks.
 */
package com.tencent.submarine.business.framework.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.MutableContextWrapper;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportAlertDialog;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.injector.tracer.SceneTracer;
import com.tencent.submarine.basic.lifecycle.AppLifeCycleObserver;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

public abstract class ImmersiveDialog extends ReportAlertDialog {
    private static final String TAG = "ImmersiveDialog";

    /**
     * Read once when the class loads, so later config changes do not reach this field; touch
     * tracing runs only when the value is exactly "all", and the fallback is "main_page".
     */
    private static String sceneTraceMode = TabManagerHelper.getConfigString("config_scene_monitor_mode", "main_page");

    /**
     * Set true in onAttachedToWindow and false in onDetachedFromWindow; while it is false,
     * adapterWindow resizes nothing.
     */
    private boolean mDialogAttachedToWindow;
    /**
     * Registered in init and removed in onDetachedFromWindow; both callbacks post the resize
     * through HandlerUtils instead of running it inside the callback, and adapterWindow re-checks
     * its own conditions when the posted task runs.
     */
    private AppLifeCycleObserver.AppLifeCycle mAppLifeCycle = new AppLifeCycleObserver.AppLifeCycle() {
        @Override
        public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
            super.onMultiWindowModeChanged(isInMultiWindowMode);
            HandlerUtils.post(() -> {
                adapterWindowOf(ImmersiveDialog.this);
            });
        }

        @Override
        public void onScreenOrientationChanged(Configuration newConfig) {
            QQLiveLog.i(TAG, "onConfigurationChanged mOrientation:" + newConfig.orientation);
            HandlerUtils.post(() -> {
                adapterWindowOf(ImmersiveDialog.this);
            });
        }
    };

    public ImmersiveDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public ImmersiveDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public ImmersiveDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    /**
     * Wraps the framework show with error capture: when StabilityGuardConfig enables the
     * window-token hook, any Throwable is reported through WindowTokenInfoHandle, and it is then
     * rethrown unchanged so callers still see the failure.
     */
    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"})
    public static void showWithWindowTokenGuard(AlertDialog dialog) {
        try {
            superShowOf(dialog);
        } catch (Throwable th) {
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", dialog, th);
            }
            throw th;
        }
    }

    /**
     * Casts to ImmersiveDialog, so the argument must be one; it reaches superShow and so
     * Dialog.show without re-entering the show override below.
     */
    public static void superShowOf(AlertDialog dialog) {
        ((ImmersiveDialog) dialog).superShow();
    }

    public static void adapterWindowOf(ImmersiveDialog dialog) {
        dialog.adapterWindow();
    }


    /**
     * Reapplies width and height from getAttributes only while the activity runs and the dialog is
     * both showing and attached; the gravity and dim amount set in setContentView are left as they
     * are.
     */
    private void adapterWindow() {
        if (isActivityRunning() && isShowing() && mDialogAttachedToWindow) {
            QQLiveLog.i(TAG, "adapterWindow");
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            int[] attr = getAttributes();
            lp.width = attr[0];
            lp.height = attr[1];
            window.setAttributes(lp);
        }
    }

    /**
     * Runs after the window is shown: the decor view is made immersive before FLAG_NOT_FOCUSABLE
     * is cleared, and the setContentView call here also applies size, gravity, dim and the
     * fullscreen flag before initReport runs.
     */
    private void doAfterShow(@NonNull Window window) {
        UIUtils.fullScreenImmersive(window.getDecorView());
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setContentView(getContentView());
        initReport();
    }

    /**
     * Used as the window's dimAmount in setContentView; the default 0 leaves the content behind
     * the dialog undimmed, and subclasses may override it.
     */
    public float getDimAmount() {
        return 0f;
    }

    /**
     * Empty hook called once per successful show, after the content view is set.
     */
    public void initReport() {

    }

    /**
     * Runs from every constructor; the no-title feature has to be requested before any content is
     * added to the window.
     */
    private void init() {
        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        AppLifeCycleObserver.getInstance().registerObserver(mAppLifeCycle);
    }

    /**
     * Sets FLAG_NOT_FOCUSABLE using a mask of that same flag, so other window flags are untouched;
     * doAfterShow clears it again.
     */
    private void setWindowAttributes(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    /**
     * When the mode is "all", passes each touch to SceneTracer with the concrete subclass's simple
     * name, then dispatches normally, so tracing never consumes the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (sceneTraceMode.equals("all")) {
            SceneTracer.trace(event, getContext(), getClass().getSimpleName());
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns {width, height, gravity}; by default the full real window size, centred, so a
     * 1080x2340 display gives {1080, 2340, CENTER}. Subclasses can override it, and index 2 is
     * read only in setContentView.
     */
    public int[] getAttributes() {
        Point point = UIUtils.getRealWindowSize(getContext());
        return new int[]{point.x, point.y, Gravity.CENTER};
    }

    /**
     * 判断当前的Activity是否还在运行
     */
    public boolean isActivityRunning() {
        // Unwraps at most one ContextWrapper layer and then at most one MutableContextWrapper
        // layer; the result counts as running only if it is an Activity that is not finishing.
        Context context = getContext();
        if (context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof MutableContextWrapper) {
            context = ((MutableContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && !((Activity) context).isFinishing();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        QQLiveLog.i(TAG, "onAttachedToWindow");
        mDialogAttachedToWindow = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        QQLiveLog.i(TAG, "onDetachedFromWindow");
        mDialogAttachedToWindow = false;
        // Unregistering here stops lifecycle callbacks for this dialog once its window is gone.
        AppLifeCycleObserver.getInstance().unregisterObserver(mAppLifeCycle);
    }

    /**
     * Each call reapplies a transparent background, the size and gravity from getAttributes, the
     * dim amount and the fullscreen flag, so overridden getters take effect on every content
     * change.
     */
    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = window.getAttributes();
        int[] attr = getAttributes();
        lp.width = attr[0];
        lp.height = attr[1];
        lp.gravity = attr[2];
        lp.dimAmount = getDimAmount();
        window.setAttributes(lp);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Returns without showing when there is no window or the activity is finishing. Above API 23
     * the focus-blocking flag is set before the window is shown, otherwise after it; in both
     * branches showWithWindowTokenGuard calls the framework show, so this override is not
     * re-entered.
     */
    @Override
    public void show() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (isActivityRunning()) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                setWindowAttributes(window);
                showWithWindowTokenGuard(this);
            } else {
                showWithWindowTokenGuard(this);
                setWindowAttributes(window);
            }
            doAfterShow(window);
        } else {
            QQLiveLog.i(TAG, "show isActivityRunning false");
        }
    }

    /**
     * Supplied by subclasses and called on each show from doAfterShow.
     */
    public abstract View getContentView();

    // Calls the framework show() directly, bypassing this class's override.
    private void superShow() {
        super.show();
    }
}
