/*
 * Shows a retain dialog with continue and abandon buttons. Three showDialog overloads feed into
 * each other: title only, then an optional gold number that picks the title format, then the last
 * overload, which checks state and shows. setClickListener must be called first, or nothing is
 * shown. One dialog is created on the first successful show and reused after that, with its
 * listener and text updated each time.
 */
package com.tencent.submarine.android.component.playerwithui.utils;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.view.ad.AdRetainDialog;
import com.tencent.submarine.basic.log.QQLiveLog;

public class AdRetainDialogHelper {
    private static final String TAG = "AdRetainDialogHelper";
    private DialogInterface.OnClickListener clickListener;
    private AdRetainDialog dialog;

    public void setClickListener(DialogInterface.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showDialog(Activity activity, @NonNull String title) {
        QQLiveLog.i(TAG, "showDialog:" + title);
        // Passes a null gold number, so the plain title resource is used.
        showDialog(activity, title, null);
    }

    public void showDialog(Activity activity, @NonNull String title, @Nullable String goldNumber) {
        String titleString;
        String continueString = Utils.getString(R.string.ad_retain_continue);
        String abandonString = Utils.getString(R.string.ad_retain_abandon);
        // A null goldNumber selects the title-only format. Otherwise the title and the gold number
        // both fill the gold variant.
        if (goldNumber == null) {
            titleString = Utils.getString(R.string.ad_retain_title, title);
        } else {
            titleString = Utils.getString(R.string.ad_retain_title_with_gold, title, goldNumber);
        }
        showDialog(activity, titleString, continueString, abandonString);
    }


    public void showDialog(Activity activity, String title, String continueBtn, String abandonBtn) {
        // Both checks return after logging, without showing or creating a dialog.
        if (activity == null || activity.isFinishing()) {
            QQLiveLog.i(TAG, "showDialog fail ,activity is null or activity is finishing :" + (activity == null));
            return;
        }
        if (clickListener == null) {
            QQLiveLog.e(TAG, "clickListener is null");
            return;
        }

        // The dialog stays bound to the activity of the first successful call. Later calls, even
        // with another activity, only update the listener and text on that same instance.
        if (dialog == null) {
            dialog = new AdRetainDialog(activity, clickListener, title, continueBtn, abandonBtn);
        } else {
            dialog.setOnclickListener(clickListener);
            dialog.setText(title, continueBtn, abandonBtn);
        }
        dialog.show();
        QQLiveLog.i(TAG, "showDialog");
    }
}
