/*
 * Shows and hides one app-wide loading dialog kept in a static field. Each show dismisses the
 * tracked dialog before building a new one, with or without dim. It picks the immersive mode from
 * the activity's full-screen switch and shows the dialog while its window is briefly
 * non-focusable. Hiding stops the loading animation and dismisses the dialog, and it moves to the
 * main thread when called from elsewhere.
 */
package com.tencent.submarine.business.framework.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.component.activity.CommonActivity;
import com.tencent.submarine.business.framework.R;
import com.tencent.submarine.business.framework.utils.DialogUtils;

/**
 * 对话框辅助类。
 */
public final class DialogHelper {
    /**
     * Holds only the most recent dialog, and keeps a reference to it and its activity until
     * hideLoadingDlg runs.
     */
    private static Dialog sDialog;

    private DialogHelper() {
    }

    private static void hideInner() {
        if (sDialog == null) {
            return;
        }
        // The loading_anim view exists in the default layout, or in a custom view that uses that
        // id; its animation is cleared before dismissing.
        View loadingImage = sDialog.findViewById(R.id.loading_anim);
        if (loadingImage != null) {
            loadingImage.clearAnimation();
        }
        DialogUtils.dismissDialog(sDialog);
        sDialog = null;
    }

    public static void hideLoadingDlg() {
        // Called off the main thread, the hide is posted and happens later, not before this method
        // returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            HandlerUtils.post(() -> hideInner());
        } else {
            hideInner();
        }
    }

    public static Dialog showLoadingDlg(Activity activity, View loadingView, boolean cancelable) {
        return showLoadingDlgInner(activity, loadingView, cancelable, true);
    }

    private static Dialog showLoadingDlgInner(Activity activity, View loadingView, boolean cancelable, boolean isDim) {
        // Returns null for a missing or finishing activity, so callers must handle null. In that
        // case any dialog already shown stays up.
        if (activity == null || activity.isFinishing()) {
            return null;
        }

        // The old dialog is dismissed before the field is replaced, so only one loading dialog is
        // tracked at a time.
        if (sDialog != null) {
            DialogUtils.dismissDialog(sDialog);
        }
        if (isDim) {
            sDialog = new ReportDialog(activity, R.style.FrameworkDialogFadeInFadeOut);
        } else {
            sDialog = new ReportDialog(activity, R.style.FrameworkDialogFadeInFadeOutNoDim);
        }
        // A null loadingView falls back to the default loading layout, inflated without a parent.
        View gifView = loadingView;
        if (gifView == null) {
            LayoutInflater mInflater = LayoutInflater.from(activity);
            gifView = mInflater.inflate(R.layout.layout_loading_dialog, null);
        }

        sDialog.setContentView(gifView);

        Window dlgWindow = sDialog.getWindow();
        dlgWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // 显示前先设为不可聚焦
        dlgWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // 根据页面的全屏设置处理沉浸式
        if (activity instanceof CommonActivity) {
            CommonActivity commActivity = (CommonActivity) activity;
            if (commActivity.getFullScreenSwitch()) {
                UIUtils.fullScreenImmersive(dlgWindow.getDecorView());
            } else {
                // 非全屏时显示导航栏
                UIUtils.showPermanentNavigation(dlgWindow.getDecorView());
            }
        } else {
            // 如果不是CommonActivity，保持全屏沉浸
            UIUtils.fullScreenImmersive(dlgWindow.getDecorView());
        }

        // The window wraps its content and is centered, whatever size the loading view's own
        // params ask for.
        WindowManager.LayoutParams lp = dlgWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dlgWindow.setAttributes(lp);
        // One flag drives both back-key cancel and touch-outside cancel.
        sDialog.setCanceledOnTouchOutside(cancelable);
        sDialog.setCancelable(cancelable);
        DialogUtils.showDialog(sDialog);

        // 显示后恢复可聚焦
        dlgWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        return sDialog;
    }

    public static Dialog showLoadingDlgNoDim(Activity activity, View loadingView, boolean cancelable) {
        return showLoadingDlgInner(activity, loadingView, cancelable, false);
    }
}
