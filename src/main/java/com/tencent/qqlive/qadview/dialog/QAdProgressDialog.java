/*
 * Modal loading dialog with an optional tip line and spinner, inflated from a layout when the
 * dialog is created. show() and dismiss() act only when the dialog's context, unwrapped one level,
 * is an unfinished Activity, and they log rather than throw any Exception raised along the way.
 * The back key closes it only when the flag is set, and touches outside never do.
 */
package com.tencent.qqlive.qadview.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportAlertDialog;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.lang.ref.WeakReference;

public class QAdProgressDialog extends ReportAlertDialog {

    public static final String TAG = "";
    private TextView mTipText;
    private String mTip;
    public ProgressBar mProgressBar;
    /**
     * When false, onKeyUp consumes the back key so the dialog stays open; QAdAutoDismissDialog
     * sets it to true just before its timed dismissal.
     */
    private boolean mIsDismissWhenBackPressed = false;
    private WeakReference<Activity> mActivityRef;

    /**
     * Calls the base dialog's show(); a Throwable is handed to WindowTokenInfoHandle when
     * StabilityGuardConfig.enableWindowTokenHook() is true and then rethrown, so the catch in
     * show() still absorbs Exceptions while Errors propagate.
     */
    @HookCaller("show")
    @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
    @Skip( {
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"} )
    private void showWithWindowTokenGuard() {
        try {
            super.show();
        } catch (Throwable tr) {
            if (StabilityGuardConfig.enableWindowTokenHook()) {
                WindowTokenInfoHandle.collectDialogExInfo("", this, tr);
            }
            throw tr;
        }
    }

    /**
     * 显示一个进度弹窗
     *
     * @param context 上下文
     * @param tip     提示文案
     */
    public QAdProgressDialog(Context context, String tip) {
        super(context);
        mTip = tip;
        if (context instanceof Activity) {
            mActivityRef = new WeakReference<>((Activity) context);
        }
    }

    /**
     * 显示一个进度弹窗
     *
     * @param context               上下文
     * @param tip                   提示文案
     * @param isDismissWhenKeyBack  点击Back键时弹窗是否消失
     */
    public QAdProgressDialog(Context context, String tip, boolean isDismissWhenKeyBack) {
        this(context, tip);
        mIsDismissWhenBackPressed = isDismissWhenKeyBack;
    }

    @Override
    public void dismiss() {
        try {
            // 只有在 activity 未结束且弹窗正在显示时才 dismiss，避免崩溃
            Context context = getContext();
            // getContext() can be a wrapper around the context given to the constructor; only one
            // level is peeled off, and if the result is not an Activity nothing is dismissed.
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity && !((Activity) context).isFinishing() && isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            QAdLog.i(TAG, e, "dismissDialog");
        }
    }

    public String getTip() {
        return mTip;
    }

    public void initView() {
        setContentView(R.layout.qad_layout_progressdialog);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 去除背景
        mTipText = (TextView) findViewById(R.id.tipText);
        mProgressBar = (ProgressBar) findViewById(R.id.dialog_progress);

        // An empty or null tip leaves the text view's layout-defined visibility unchanged; setTip
        // later updates the text but never the visibility.
        if (!TextUtils.isEmpty(mTip)) {
            mTipText.setVisibility(View.VISIBLE);
            mTipText.setText(mTip);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, so mTipText and mProgressBar are null before the dialog is first
        // created.
        initView();
        setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 点击Back键时弹窗是否消失
        if (!mIsDismissWhenBackPressed && keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the key-up as handled, so the base dialog does not act on it.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void setIsDismissWhenBackPressed(boolean isDismissWhenKeyBack) {
        mIsDismissWhenBackPressed = isDismissWhenKeyBack;
    }

    public void setTip(String tip) {
        mTip = tip;
        // Before onCreate the view does not exist yet, so the tip is only stored and initView
        // applies it.
        if (mTipText != null) {
            mTipText.setText(tip);
        }
    }

    @Override
    public void show() {
        try {
            Context context = getContext();
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                // activity 已结束时不显示，避免窗口 token 失效导致崩溃
                showWithWindowTokenGuard();
            }
        } catch (Exception e) {
            QAdLog.i(TAG, e, "showDialog");
        }
    }
}
