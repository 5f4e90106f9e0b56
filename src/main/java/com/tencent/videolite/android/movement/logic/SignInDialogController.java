/*
 * Gives the sign-in dialog its sign_in_movement_dialog layout and leaves the round-layout hook
 * empty, so the rounded container gets no extra setup.
 */
package com.tencent.videolite.android.movement.logic;

import android.content.Context;
import android.view.Window;

import com.tencent.videolite.android.business.framework.dialog.DialogController;
import com.tencent.videolite.android.business.framework.dialog.DialogListener;
import com.tencent.videolite.android.business.framework.dialog.RoundRelativeLayout;

public class SignInDialogController extends DialogController {

    public SignInDialogController(Context context, DialogListener dialog, Window window) {
        super(context, dialog, window);
    }


    @Override
    protected void bindRoundLayout(RoundRelativeLayout layout) {
    }

    @Override
    protected int getLayoutId() {
        return com.tencent.videolite.android.R.layout.sign_in_movement_dialog;
    }
}
