/*
 * Builds the dialog inside a bare Robolectric activity after giving the utility config and the
 * controller the application. It then runs the main looper after showing and again after clicking,
 * so posted work has completed before each check.
 */
package com.tencent.qqlive.ona.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.qqlive.utils.UtilsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A dialog built with a title, a message and one button shows them from its layout, and the
 * button's click reaches its listener with the button's slot.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void shownDialogBindsTextsAndDispatchesButtonClick() {
        // Both static setups receive the application before any dialog is built.
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        CommonController.setApplication(RuntimeEnvironment.getApplication());
        // setup() moves the activity through create, start and resume so it can host the dialog
        // window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts at 0, which differs from BUTTON_POSITIVE (-1), so an unchanged value means the
        // click never arrived.
        final int[] clicked = {0};
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setTitle("Title")
                .setMessage("Body")
                .setButtonOrientation(CommonDialogInterface.BUTTON_HORIONTAL)
                .setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        clicked[0] = which;
                    }
                })
                .show();
        // Runs queued main-thread work so showing has finished before the views are read.
        shadowOf(getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        // The title view is looked up by id in the dialog's content view.
        assertEquals("Title", ((TextView) dialog.getContentView().findViewById(com.tencent.qqlive.commonmodules.R.id.title))
                .getText().toString());
        assertEquals("Body", dialog.getMessageView().getText().toString());
        Button ok = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, ok.getVisibility());
        assertEquals("OK", ok.getText().toString());
        // The click is dispatched, then the looper runs so any posted listener call has happened
        // before the check.
        ok.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
    }
}
