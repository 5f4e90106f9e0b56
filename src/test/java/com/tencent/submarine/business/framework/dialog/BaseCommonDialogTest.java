/*
 * Checks that tapping the content text of a CommonChoiceDialog, built on the Robolectric
 * application, reaches the dialog's click listener with BUTTON_NEUTRAL as the which value.
 */
package com.tencent.submarine.business.framework.dialog;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;

import com.tencent.submarine.business.framework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The common dialogs pass taps to the listener they were built with. */
@RunWith(RobolectricTestRunner.class)
public class BaseCommonDialogTest {

    @Test
    public void contentTapReachesTheListenerAsNeutral() {
        List<Integer> clicks = new ArrayList<>();
        CommonChoiceDialog dialog = new CommonChoiceDialog(RuntimeEnvironment.getApplication(),
                (d, which) -> clicks.add(which));
        dialog.setContent("content");

        dialog.rootView.findViewById(R.id.tv_content).performClick();

        // Exactly one click must be recorded. The list equals [BUTTON_NEUTRAL] only if the tap
        // reached the listener once and with the neutral value.
        assertEquals(Collections.singletonList(DialogInterface.BUTTON_NEUTRAL), clicks);
    }
}
