/*
 * Shows and hides one shared loading dialog, and gives guarded show and dismiss calls for any
 * Dialog. createLoadingDialog builds a ReportDialog, fills it with the eg layout, sizes its window
 * and passes it to showDialog. The result is kept in the static currentDialog, so opening a new
 * loading dialog first dismisses the previous one. dismissLoading moves to the main thread when
 * needed, then clears the animation, dismisses through dismissDialog and forgets currentDialog.
 * showDialog and dismissDialog act only when the dialog's unwrapped context is an Activity that is
 * not finishing, and they log any exception instead of throwing it.
 */
package com.tencent.videolite.android.business.framework.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basiccomponent.ui.loading.LoadingFlashView;
import com.tencent.videolite.android.component.log.LogUtil;

/**
 * Dialog简单封装，支持容错
 */
public final class DialogHelper {


    /**
     * Only one loading dialog is tracked, shared by all callers; it is replaced on each create and
     * set back to null only by dismissLoadingInternal.
     */
    private static Dialog currentDialog = null;

    /**
     * Uses style dj; returns null when the Activity is null or finishing.
     */
    public static Dialog showLoading(Activity activity, String message, boolean withOutsideCancel) {
        return createLoadingDialog(activity, message, withOutsideCancel, true);
    }

    /**
     * Same as showLoading but with style dk.
     */
    public static Dialog showLoadingWithoutStyle(Activity activity, String message, boolean withOutsideCancel) {
        return createLoadingDialog(activity, message, withOutsideCancel, false);
    }


    /**
     * The returned dialog may not be on screen: showDialog skips it silently when its Activity
     * check fails, yet it is still stored and returned.
     */
    private static Dialog createLoadingDialog(Activity activity, String message, boolean withOutsideCancel, boolean isBigStyle) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        // The field is overwritten below, so without this dismiss the earlier dialog would stay up
        // with no reference left to close it.
        if (currentDialog != null) {
            dismissDialog(currentDialog);
        }
        if (isBigStyle) {
            currentDialog = new ReportDialog(activity, R.style.dj);
        } else {
            currentDialog = new ReportDialog(activity, R.style.dk);
        }

        View customView = LayoutInflater.from(activity).inflate(R.layout.eg, null);
        currentDialog.setContentView(customView);
        // The animation started here is cleared again in dismissLoadingInternal.
        LoadingFlashView loadingView = customView.findViewById(R.id.l_);
        if (loadingView != null) {
            loadingView.startAnimation(null);
        }
        // An empty or null message hides the lg view, leaving only the l_ view in the dialog.
        if (!TextUtils.isEmpty(message)) {
            DensityUtils.setViewVisible(customView.findViewById(R.id.lg), true);
            ((TextView) customView.findViewById(R.id.lg)).setText(message);
        } else {
            DensityUtils.setViewVisible(customView.findViewById(R.id.lg), false);
        }

        // The window is always 155 by 77 dp and centred, whatever the message length.
        Window window = currentDialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.dp2px(155.0F);
        lp.height = ScreenUtil.dp2px(77.0F);
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);

        // Both flags follow withOutsideCancel, so false blocks the back key as well as outside
        // touches.
        currentDialog.setCanceledOnTouchOutside(withOutsideCancel);
        currentDialog.setCancelable(withOutsideCancel);

        showDialog(currentDialog);

        return currentDialog;
    }

    /**
     * Callable from any thread: off the main thread the work is posted to the main looper,
     * otherwise it runs at once; with no current dialog it does nothing.
     */
    public static void dismissLoading() {
        // 判断当前是否是主线程
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    dismissLoadingInternal();
                }
            });
        } else {
            dismissLoadingInternal();
        }

    }

    private static void dismissLoadingInternal() {
        if (null == currentDialog) {
            return;
        }

        View loadingView = currentDialog.findViewById(R.id.l_);
        loadingView.clearAnimation();
        dismissDialog(currentDialog);
        // Cleared after dismissing so a later dismissLoading returns early.
        currentDialog = null;
    }

    /**
     * Peels one ContextWrapper layer off the dialog's context and shows the dialog only if that
     * yields an Activity that is not finishing; exceptions from show are logged as warnings.
     */
    public static void showDialog(Dialog dlg) {
        if (dlg == null) {
            return;
        }

        try {
            Context context = dlg.getContext();
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }

            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                dlg.show();
            }
        } catch (Exception e) {
            LogUtil.warn("DialogException", e, "showDialog");
        }
    }

    /**
     * Same check as showDialog but also requires isShowing, so a hidden or already closed dialog
     * is left alone; a finishing Activity also skips the dismiss.
     */
    public static void dismissDialog(Dialog dlg) {
        if (dlg == null) {
            return;
        }

        try {
            Context context = dlg.getContext();
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }

            if (context instanceof Activity && !((Activity) context).isFinishing() && dlg.isShowing()) {
                dlg.dismiss();
            }
        } catch (Exception e) {
            LogUtil.warn("DialogException", e, "dismissDialog");
        }
    }

}
