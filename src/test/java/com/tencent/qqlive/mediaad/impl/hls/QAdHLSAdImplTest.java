/*
 * Checks how the HLS ad implementation turns player progress into listener calls for one inserted
 * ad: positions are fed through onPlayerEvent in order, and the recorder keeps each callback as a
 * string.
 */
package com.tencent.qqlive.mediaad.impl.hls;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.playerinterface.QAdHLSItem;
import com.tencent.qqlive.playerinterface.QAdManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QAdHLSAdImplTest {

    /**
     * Progress inside an inserted ad's range reports it playing; leaving the range (its end is
     * outside) completes it once.
     */
    @Test
    public void progressThroughRangeStartsAndEndsAd() {
        QAdHLSAdImpl impl = new QAdHLSAdImpl();
        QAdManagerTest.Recorder recorder = new QAdManagerTest.Recorder();
        impl.setQAdMgrListener(recorder.listener);
        QAdHLSItem item = new QAdHLSItem();
        item.setStartTime(10000);
        item.setDuration(5000);
        impl.updateHLSAdList(Arrays.asList(item));

        // Start 10000 and duration 5000 give the range 10000 to 14999. So 9999 reports nothing,
        // 10000 and 14999 each report playing, 15000 is the first position past the end and
        // completes the ad, and 16000 adds nothing more.
        impl.onPlayerEvent(12, 9999L);
        impl.onPlayerEvent(12, 10000L);
        impl.onPlayerEvent(12, 14999L);
        impl.onPlayerEvent(12, 15000L);
        impl.onPlayerEvent(12, 16000L);

        assertEquals(Arrays.asList("onAdPlaying:18", "onAdPlaying:18", "onAdCompletion:18"), recorder.calls);
    }
}
