/*
 * Dialog tied to the activity it was built with; its show does nothing once that activity is
 * finishing, so a dialog is never put up over a page that is closing.
 */
package com.tencent.videolite.android.basiccomponent.ui;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;

public class BaseDialog extends ReportDialog {

    /**
     * Must be non-null, because isViewValid reads it on every call to show.
     */
    protected Activity mContext;

    public BaseDialog(Activity context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(Activity context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected BaseDialog(Activity context, boolean cancelable,
                         DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public boolean isViewValid() {
        return !mContext.isFinishing();
    }

    @Override
    public void show() {
        if (!isViewValid()) {
            return;
        }
        super.show();
    }
}
