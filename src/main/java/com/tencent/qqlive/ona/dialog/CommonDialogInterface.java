/*
 * Holds the slot ids CommonDialog.Builder uses to pick images and a fourth button, plus the
 * button-orientation values. It also declares the callback CommonDialog.onCreate fires once its
 * controller has installed the content.
 */
package com.tencent.qqlive.ona.dialog;

import android.content.DialogInterface;

public interface CommonDialogInterface extends DialogInterface {
    public static final int BOTTOM_IMAGE = -7;
    public static final int BUTTON4 = -9;
    public static final int BUTTON_HORIONTAL = 1;
    public static final int BUTTON_VERTICAL = 2;
    public static final int LEFT_IMAGE = -5;
    public static final int RIGHT_IMAGE = -6;
    public static final int TOP_IMAGE = -4;
    public static final int TOP_OVER_IMAGE = -8;

    public interface OnViewPreparedListener {
        void onViewPrepared(CommonDialog commonDialog);
    }
}
