/*
 * Holds the state that H5OpenActivity keeps across configuration changes: the wrapped intent to
 * start after login, and whether the pad login dialog has been dismissed.
 */
package com.tencent.submarine.business.webview.transparent;

import android.content.Intent;

import androidx.lifecycle.ViewModel;

public class H5OpenViewModel extends ViewModel {
    private Intent originIntent;
    /**
     * Set only when the login dialog is dismissed on a pad, and read in onResume.
     */
    private boolean isLoginDialogDismiss;

    public Intent getOriginIntent() {
        return originIntent;
    }

    public boolean isLoginDialogDismiss() {
        return isLoginDialogDismiss;
    }

    public void setLoginDialogDismiss(boolean loginDialogDismiss) {
        isLoginDialogDismiss = loginDialogDismiss;
    }

    public void setOriginIntent(Intent originIntent) {
        this.originIntent = originIntent;
    }
}
