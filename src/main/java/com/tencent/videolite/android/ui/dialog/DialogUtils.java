/*
 * Builds and safely shows or hides dialogs tied to an activity. showConfirmDialog inflates a
 * bottom-anchored, full-width sheet with a confirm and a cancel button, then hands it to
 * showDialog. Each button closes the sheet through dismissDialog before running the caller's
 * listener. Both showDialog and dismissDialog act only when the dialog's context resolves to an
 * activity that is not finishing, and they log rather than throw any exception raised while doing
 * so.
 */
package com.tencent.videolite.android.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportDialog;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.log.LogUtil;

public class DialogUtils {

    /**
     * Returns without building anything when the activity is null or already finishing. Either
     * listener may be null, and then that button only closes the sheet. A listener receives its
     * own button as the clicked view, not the view passed to the internal handler.
     */
    public static void showConfirmDialog(Activity activity, String confirmStr, final View.OnClickListener confirmListener, final View.OnClickListener cancelListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        final Dialog dialog = new ReportDialog(activity, R.style.dh);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.aj, null);
        dialog.setContentView(contentView);
        final Button confirmButton = (Button) dialog.findViewById(R.id.ei);
        confirmButton.setText(confirmStr);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the caller's listener runs means the sheet is already closing
                // when, for example, a logout handler starts its work.
                dismissDialog(dialog);
                if (confirmListener != null) {
                    confirmListener.onClick(confirmButton);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        final Button cancelButton = (Button) dialog.findViewById(R.id.eh);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog(dialog);
                if (cancelListener != null) {
                    cancelListener.onClick(cancelButton);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // The layout parameters must be changed after the content view is set, and written back
        // through setAttributes, for the full-width, bottom-gravity placement to take effect.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);

        showDialog(dialog);
    }

    public static void showDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            // Only show while the owning activity is still alive
            Context context = dialog.getContext();
            // Removes one wrapper layer, so a wrapper built around the activity is checked as that
            // activity. A context that is not an activity after this step means the dialog is
            // never shown.
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            LogUtil.warn("DialogException", e, "showDialog");
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            Context context = dialog.getContext();
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            // If the activity is already finishing, the dialog is left as it is rather than
            // dismissed.
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        } catch (Exception e) {
            LogUtil.warn("DialogException", e, "dismissDialog");
        }
    }
}
