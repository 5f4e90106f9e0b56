/*
 * Handles the upgrade dialog's buttons and keeps the dialog open when the upgrade is forced. On a
 * forced upgrade, cancel only shows a toast and confirm runs the action without dismissing.
 * Subclasses supply performPositive; onDismiss is an empty hook that UpgradeResultHandler also
 * calls with null when no dialog is shown.
 */
package com.tencent.submarine.business.upgradeimpl.dialog;

import android.content.DialogInterface;

import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.business.upgradeimpl.R;

public abstract class OnUpgradeDialogListener implements DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener {

    private boolean isForceUpgrade;

    public OnUpgradeDialogListener(boolean isForceUpgrade) {
        this.isForceUpgrade = isForceUpgrade;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Buttons other than positive and negative, such as neutral, fall through and do nothing.
        switch (which) {
            case -2: // button2 usually with label of Cancel
                onNegativeClick(dialogInterface);
                break;
            case -1: // button1 usually with label of Okay
                onPositiveClick(dialogInterface);
                break;
        }
    }

    public void onNegativeClick(DialogInterface dialogInterface) {
        // A forced upgrade cannot be declined: the dialog stays and a toast tells the user the
        // update is required.
        if (isForceUpgrade) {
            ToastHelper.showShortToast(Config.getContext(), Config.getContext().getResources().getString(
                    R.string.update_must_execute));
        } else {
            dismissDialog(dialogInterface);
        }
    }

    /**
     * 即进行升级操作
     */
    public abstract void performPositive();

    /**
     * The upgrade action always runs first; only a non-forced dialog is then dismissed.
     */
    public void onPositiveClick(DialogInterface dialogInterface) {
        performPositive();
        if (!isForceUpgrade) {
            dismissDialog(dialogInterface);
        }
    }

    private void dismissDialog(DialogInterface dialog) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * No-op by default. Overrides must accept a null dialog, which is passed when no dialog was
     * shown.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }

}
