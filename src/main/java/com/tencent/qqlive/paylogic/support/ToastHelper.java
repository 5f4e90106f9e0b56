/*
 * Shows short toasts through the app context; onShow and onDismiss are empty hooks.
 */
package com.tencent.qqlive.paylogic.support;

import android.widget.Toast;

import com.tencent.qqlive.paylogic.util.AppContext;

public class ToastHelper {
    public void onShow() {
    }

    public void onDismiss() {
    }

    /**
     * Duration 0 is Toast.LENGTH_SHORT.
     */
    public void showToast(String text) {
        Toast.makeText(AppContext.getContext(), text, 0).show();
    }
}
