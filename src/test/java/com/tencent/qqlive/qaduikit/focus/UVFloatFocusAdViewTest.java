/*
 * Checks that binding an image-type focus poster shows its float duration as the countdown text.
 * For example, a duration of 8000 ms is 8 seconds, which the test expects padded to two digits as
 * "08".
 */
package com.tencent.qqlive.qaduikit.focus;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.tencent.qqlive.protocol.pb.AdFloatData;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.protocol.pb.AdFocusType;
import com.tencent.qqlive.utils.UtilsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UVFloatFocusAdViewTest {

    @Test
    public void imageAdShowsItsOwnDurationWhenBound() {
        Context context = RuntimeEnvironment.getApplication();
        UtilsConfig.setData(context, false, 1, "1");
        UVFloatFocusAdView view = new UVFloatFocusAdView(context);

        // Only the focus type and the float duration are set; every other field keeps its builder
        // default.
        view.setViewData(new AdFocusPoster.Builder()
                .focus_type(AdFocusType.AD_FOCUS_TYPE_IMAGE)
                .float_data(new AdFloatData.Builder().duration(8000).build())
                .build());

        assertEquals("08", view.mCountdownTv.getText().toString());
    }
}
