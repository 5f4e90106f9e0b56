/*
 * Loading dialog for the share module, built on ReportAlertDialog, that shows an optional tip text
 * in its layout. show and dismiss unwrap the dialog's context by one ContextWrapper level and act
 * only when the result is an Activity. Both swallow and log any exception, so a torn-down window
 * does not crash the caller. By default the back key is consumed, so the dialog stays up until it
 * is dismissed in code.
 */
package com.tencent.qqlive.share.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportAlertDialog;
import com.tencent.videolite.android.R;

import java.lang.ref.WeakReference;

/**
 * 分享模块使用的加载对话框
 */
public class ProgressDialog extends ReportAlertDialog {

    private String mTip;

    private WeakReference<Activity> mActivityRef;

    // 判断返回键是否可以消失dialog，默认为false
    private boolean mIsDismissWhenBackPressed = false;

    public ProgressDialog(Context context, String tip) {
        super(context);
        mTip = tip;
        if (context instanceof Activity) {
            mActivityRef = new WeakReference<>((Activity) context);
        }
    }

    public ProgressDialog(Context context, String tip, boolean isDismiss) {
        this(context, tip);
        mIsDismissWhenBackPressed = isDismiss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Touches outside never close it, regardless of the back-key flag.
        setCanceledOnTouchOutside(false);
    }

    private void initView() {
        setContentView(R.layout.gl);
        // With an empty tip, which is what QQShareManager passes, the layout's own text is left
        // unchanged.
        if (!TextUtils.isEmpty(mTip)) {
            TextView textView = (TextView) findViewById(R.id.uy);
            textView.setText(mTip);
        }
    }

    public void setIsDismissWhenBackPressed(boolean isDismiss) {
        mIsDismissWhenBackPressed = isDismiss;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true before super.onKeyUp keeps the back key from reaching the dialog's
        // default cancel handling.
        if (!mIsDismissWhenBackPressed && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void show() {
        try {
            Context baseContext = getContext();
            if (baseContext instanceof ContextWrapper) {
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
            }
            // Shows only for a non-finishing Activity; otherwise the call silently does nothing.
            if (baseContext instanceof Activity && !((Activity) baseContext).isFinishing()) {
                super.show();
            }
        } catch (Exception e) {
            Log.i("DialogException", "Share module ProgressDialog showDialog " + e.getLocalizedMessage());
        }
    }

    @Override
    public void dismiss() {
        try {
            Context baseContext = getContext();
            if (baseContext instanceof ContextWrapper) {
                baseContext = ((ContextWrapper) baseContext).getBaseContext();
            }
            // Dismisses only a showing dialog, also while its Activity is finishing. Otherwise it does
            // nothing.
            if (baseContext instanceof Activity && isShowing()) {
                super.dismiss();
            }
        } catch (Exception e) {
            Log.i("DialogException", "Share module ProgressDialog dismissDialog " + e.getLocalizedMessage());
        }
    }
}
