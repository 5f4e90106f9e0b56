/*
 * Shows the ad retain dialog on a bare activity and checks that its title carries both values
 * passed to showDialog.
 */
package com.tencent.submarine.android.component.playerwithui.utils;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.submarine.android.component.playerwithui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdRetainDialogHelperTest {

    @Test
    public void retainTitleShowsTheAdsRestTimeAndTheGold() {
        // The utility config gets the application before the helper builds its dialog; the other
        // arguments are passed as they stand.
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdRetainDialogHelper helper = new AdRetainDialogHelper();
        // The click listener does nothing because the test only reads the title.
        helper.setClickListener((dialog, which) -> { });

        helper.showDialog(activity, "15", "30");

        Dialog dialog = ShadowDialog.getLatestDialog();
        String title = ((TextView) dialog.findViewById(R.id.text_ad_retain_title)).getText().toString();
        // The title is the failure message, so a miss prints the text; only containment is
        // checked, not the order of the two values.
        assertTrue(title, title.contains("15") && title.contains("30"));
    }
}
