/*
 * Marks a DialogInterface that PayDialogController can drive.
 */
package com.tencent.qqlive.paylogic.dialog.ui;

import android.content.DialogInterface;

public interface PayDialogHost extends DialogInterface {

}
