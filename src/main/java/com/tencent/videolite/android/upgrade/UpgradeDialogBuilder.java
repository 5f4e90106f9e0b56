/*
 * Builds the upgrade prompt and queues it through GlobalDialogCenter instead of showing it
 * directly. Callers set a message and one click listener, then call show(). The dialog is built
 * only later, when the center calls createDialog(). That method reads the fields at that moment,
 * so setters called after show() still take effect until then. The message is shown in an inflated
 * scrollable content view, and both buttons share the one listener.
 */
package com.tencent.videolite.android.upgrade;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.ui.MaxHeightScrollView;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.framework.dialog.SafeDialog;
import com.tencent.videolite.android.business.framework.dialog.center.DialogTask;
import com.tencent.videolite.android.business.framework.dialog.center.GlobalDialogCenter;

public class UpgradeDialogBuilder {

    private Activity activity;
    private CommonDialog.Builder dialogBuilder;
    private DialogInterface.OnClickListener clickListener;
    private DialogInterface.OnDismissListener dismissListener;
    private String message;

    public UpgradeDialogBuilder(Activity activity) {
        this.activity = activity;
        // Created up front with the activity so the deferred createDialog() can reuse it.
        dialogBuilder = new CommonDialog.Builder(activity);
    }

    public UpgradeDialogBuilder setClickListener(DialogInterface.OnClickListener list) {
        clickListener = list;
        return this;
    }

    public UpgradeDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public void show() {
        // If the activity is absent or finishing, nothing is queued at all.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        GlobalDialogCenter.getInstance().post(activity, new DialogTask(6) {

            @Override
            public SafeDialog createDialog() {
                // When there is no listener or the message is empty, null is returned instead of a
                // dialog.
                if (clickListener == null || AndroidUtils.isEmpty(message)) {
                    return null;
                }
                // Both buttons get the same listener, which tells them apart by its which
                // argument, either BUTTON_NEGATIVE or BUTTON_POSITIVE.
                return dialogBuilder
                        .setAnimStyle(6)
                        .setMessage(R.string.lx)
                        .setButton(DialogInterface.BUTTON_NEGATIVE,
                                StringUtils.getString3(R.string.ls), clickListener)
                        .setButton(DialogInterface.BUTTON_POSITIVE,
                                StringUtils.getString3(R.string.lr), clickListener)
                        .setPadding(1)
                        .setButtonTextSize(DialogInterface.BUTTON_NEGATIVE, 1)
                        .setButtonTextSize(DialogInterface.BUTTON_POSITIVE, 1)
                        .setOnDismissListener(dismissListener).setFlag(true)
                        .setCustomView(createContentView()).show();
            }
        });
    }

    /**
     * Inflates the content layout with no parent and puts the current message into its text view.
     * It is called from createDialog() each time a dialog is built.
     */
    public View createContentView() {
        MaxHeightScrollView mRoot = (MaxHeightScrollView) AndroidUtils
                .getLayoutInflater().inflate(
                        R.layout.b4, null);

        TextView mMessageTV = (TextView) mRoot.findViewById(R.id.we);
        mMessageTV.setText(message);
        return mRoot;
    }
}
