/*
 * Checks that cancelling the invite-friend dialog hides it and calls the helper's dismiss listener
 * exactly once.
 */
package com.tencent.submarine.promotionevents.redenvelope.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tencent.qqlive.utils.UtilsConfig;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendDialogHelperTest {

    @Test
    public void backPressClosesTheDialogAndTellsTheCallerOnce() {
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InviteFriendDialogHelper helper = new InviteFriendDialogHelper(activity, 1);
        AtomicInteger dismissed = new AtomicInteger();
        // The listener counts its calls, so a second call would show up as 2 and fail the check.
        helper.setOnDismissListener(dialog -> dismissed.incrementAndGet());

        helper.showInviteFriendDialog();
        assertTrue(helper.isDialogShowing());
        // as a back press or a touch outside it does
        helper.dialog.cancel();
        // Dialog dismiss listeners run from a posted message, so the looper is idled before the
        // count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(helper.isDialogShowing());
        // the launch task waits for this call before the next one may start
        assertEquals(1, dismissed.get());
    }
}
