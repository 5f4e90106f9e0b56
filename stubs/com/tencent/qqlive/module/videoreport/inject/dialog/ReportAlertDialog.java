// Plain stand-in for DT VideoReport's reporting alert dialog (outside reporting SDK): a plain
// platform alert dialog, with no exposure reporting.
package com.tencent.qqlive.module.videoreport.inject.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ReportAlertDialog extends AlertDialog {
    public ReportAlertDialog(Context context) {
        super(context);
    }

    public ReportAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ReportAlertDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }
}
