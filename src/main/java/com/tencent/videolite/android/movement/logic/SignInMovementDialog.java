/*
 * A CommonDialog whose controller is a SignInDialogController, so it uses the sign-in layout; show
 * and dismiss only call the base versions. Its Builder overrides createDialog, so
 * CommonDialog.Builder's chained settings end up on a SignInMovementDialog.
 */
package com.tencent.videolite.android.movement.logic;

import android.content.Context;
import android.content.DialogInterface;

import com.tencent.videolite.android.business.framework.dialog.CommonDialog;

public class SignInMovementDialog extends CommonDialog {

    protected SignInMovementDialog(Context context) {
        super(context);
    }

    protected SignInMovementDialog(Context context, int theme) {
        super(context, theme);
    }

    protected SignInMovementDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initController(Context context) {
        // CommonDialog calls this hook to pick the controller; assigning a SignInDialogController
        // here is what selects the sign-in layout.
        mController = new SignInDialogController(context, this, getWindow());
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public static class Builder extends CommonDialog.Builder {

        /**
         * The constructor is package-private, so only classes in this package, such as
         * PreloadWebviewLogic, can create the builder.
         */
        Builder(Context context) {
            super(context);
        }

        @Override
        protected CommonDialog createDialog() {
            // Routes the base builder's creation through createSignInDialog, so the built dialog is a
            // SignInMovementDialog.
            return createSignInDialog();
        }

        /**
         * 创建弹窗
         */
        protected SignInMovementDialog createSignInDialog() {
            SignInMovementDialog dialog = new SignInMovementDialog(params.context);
            return dialog;
        }

    }
}
