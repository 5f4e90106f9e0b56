/*
 * A Dialog base that guards show and dismiss against a finishing or destroyed Activity and logs
 * their exceptions through TraceLog instead of throwing. Each constructor installs a
 * WeakDismissListener as the real dismiss listener. setOnDismissListener is overridden to only
 * store the caller's listener, so the installed one is never replaced. On dismissal the installed
 * listener calls onDismiss, which forwards to the stored listener and which subclasses may
 * override.
 */
package com.tencent.videolite.android.business.framework.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportAlertDialog;
import com.tencent.videolite.android.log2.TraceLog;

import java.lang.ref.WeakReference;

/**
 * Dialog 基类，提供了容错处理的功能
 */
public class SafeDialog extends ReportAlertDialog {

    private static final String TAG = "SafeDialog";
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * Passed to super.setOnDismissListener in every constructor, because the overridden setter
     * below no longer reaches the superclass.
     */
    private WeakDismissListener listener = new WeakDismissListener(this);

    protected SafeDialog(Context context) {
        super(context);
        super.setOnDismissListener(listener);
    }

    protected SafeDialog(Context context, int themeResId) {
        super(context, themeResId);
        super.setOnDismissListener(listener);
    }

    protected SafeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        super.setOnDismissListener(listener);
    }

    /**
     * Shows only if the context, after peeling one ContextWrapper layer, is an Activity that is
     * not finishing; otherwise the call does nothing.
     */
    @Override
    public void show() {
        try {
            Context contextTmp = getContext();
            if (contextTmp instanceof ContextWrapper) {
                contextTmp = ((ContextWrapper) contextTmp).getBaseContext();
            }

            if (contextTmp instanceof Activity && !((Activity) contextTmp).isFinishing()) {
                super.show();
            }

        } catch (Exception e) {
            TraceLog.trace(TAG, "show", e.toString());
        }
    }

    /**
     * Like show, but only a destroyed Activity stops it, so a dialog still closes while its
     * Activity is finishing. A hidden dialog is left alone.
     */
    @Override
    public void dismiss() {
        try {
            Context contextTmp = getContext();
            if (contextTmp instanceof ContextWrapper) {
                contextTmp = ((ContextWrapper) contextTmp).getBaseContext();
            }

            if (contextTmp instanceof Activity
                    && !((Activity) contextTmp).isDestroyed() && isShowing()) {
                super.dismiss();
            }

        } catch (Exception e) {
            TraceLog.trace(TAG, "dismissDialog", e.toString());
        }
    }


    /**
     * Stores the listener only; it is called from onDismiss, which is reached through the
     * WeakDismissListener installed at construction.
     */
    @Override
    public void setOnDismissListener(OnDismissListener listener) {
        onDismissListener = listener;
    }

    protected void onDismiss(DialogInterface dialog) {
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }


    /**
     * Holds the dialog weakly, so once the dialog has been collected a dismiss event does nothing.
     */
    private static class WeakDismissListener implements OnDismissListener {

        private WeakReference<SafeDialog> dialogRef;

        WeakDismissListener(SafeDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            SafeDialog safeDialog = dialogRef.get();
            if (safeDialog != null) {
                safeDialog.onDismiss(safeDialog);
            }
        }
    }
}
