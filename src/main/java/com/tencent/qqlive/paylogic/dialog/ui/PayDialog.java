/*
 * Alert dialog that hands its content, button lookup and back-key handling to a
 * PayDialogController built in each constructor, before onCreate asks it to inflate the content.
 * The controller receives this dialog as its host along with its window. initController can be
 * overridden to supply a different controller.
 */
package com.tencent.qqlive.paylogic.dialog.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.tencent.qqlive.module.videoreport.inject.dialog.ReportAlertDialog;

import java.lang.ref.WeakReference;

public class PayDialog extends ReportAlertDialog implements DialogInterface, PayDialogHost {
    protected PayDialogController mController;
    private WeakReference<Activity> mActivityRef;

    protected PayDialog(Context context) {
        super(context);
        init(context);
    }

    protected PayDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected PayDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        initController(context);
        // Only an Activity context is remembered; with any other context dismiss closes the
        // dialog without the Activity check.
        if (context instanceof Activity) {
            mActivityRef = new WeakReference<>(((Activity) context));
        }
    }


    protected void initController(Context context) {
        mController = new PayDialogController(context, this, getWindow());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mController.inflateContent();
    }

    /**
     * Dismisses only while showing, and only when no Activity was remembered or that Activity is
     * still alive and not finishing. If the Activity has been collected, the dialog stays open.
     * Any exception thrown during dismissal is swallowed.
     */
    @Override
    public void dismiss() {
        Activity ac = null;
        if (mActivityRef != null) {
            ac = mActivityRef.get();
        }
        try {
            if (mActivityRef == null || (ac != null && !ac.isFinishing())) {
                if (isShowing()) {
                    super.dismiss();
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * A true result consumes the key-up, so the back key is absorbed while the dialog is not
     * cancelable.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mController.shouldDismissOnKey(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public Button getButton(int mWhich) {

        return mController.getButton(mWhich);
    }
}
