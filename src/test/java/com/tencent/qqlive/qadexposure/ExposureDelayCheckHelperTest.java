/*
 * Checks that the singleton ExposureDelayCheckHelper keeps a delay-check mark only for channel
 * "120121", and that the mark is gone once the main looper has advanced 600 ms.
 */
package com.tencent.qqlive.qadexposure;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ExposureDelayCheckHelperTest {

    @Test
    public void aDelayMarkOfTheFeedChannelClearsItselfAfterHalfASecond() {
        ExposureDelayCheckHelper helper = ExposureDelayCheckHelper.getInstance();

        // Marks are requested for two channel ids, but only "120121" is expected to keep one;
        // "100101" stays unmarked.
        helper.setDelayCheckMark("120121", true);
        helper.setDelayCheckMark("100101", true);
        assertTrue(helper.hasDelayCheckMark("120121"));
        assertFalse(helper.hasDelayCheckMark("100101"));

        // Advancing the paused looper's clock by 600 ms runs any task due within that window, so a
        // clear scheduled at 500 ms has run by the next check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(helper.hasDelayCheckMark("120121"));
    }
}
