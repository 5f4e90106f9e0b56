/*
 * Dialog type for the preloaded pay page. initController installs a PayH5DialogController, which
 * decides the layout. Builder overrides createDialog, so the chained CommonDialog.Builder setters
 * produce a PayH5Dialog.
 */
package com.tencent.videolite.android.business.webview.pay.transparent;

import android.content.Context;

import com.tencent.videolite.android.business.framework.dialog.CommonDialog;

public class PayH5Dialog extends CommonDialog {

    protected PayH5Dialog(Context context) {
        super(context);
    }

    protected PayH5Dialog(Context context, int theme) {
        super(context, theme);
    }

    protected PayH5Dialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initController(Context context) {
        mController = new PayH5DialogController(context, this, getWindow());
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The constructor is package-private, so only classes in this package, such as
     * PreloadPayH5Logic, can create one.
     */
    public static class Builder extends CommonDialog.Builder {
        Builder(Context context) {
            super(context);
        }

        protected PayH5Dialog createPayDialog() {
            return new PayH5Dialog(params.context);
        }

        @Override
        protected CommonDialog createDialog() {
            return createPayDialog();
        }
    }

}
