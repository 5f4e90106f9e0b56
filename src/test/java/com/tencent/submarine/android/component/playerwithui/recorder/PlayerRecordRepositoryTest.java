/*
 * Plays two videos through the record repository singleton, then checks that the watch recorder's
 * launch, today and total counts add up both plays while the current-video live data holds only
 * the second one.
 */
package com.tencent.submarine.android.component.playerwithui.recorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.submarine.recoder.WatchRecorderImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerRecordRepositoryTest {

    @Test
    public void playedSecondsAndVideosReachTheWatchRecorder() {
        long now = System.currentTimeMillis();
        // Video v1 gets two one-second increments, so the totals reach 1 + 1 + 1 = 3 seconds over
        // 2 started videos.
        PlayerRecordRepository.INSTANCE.startNewVideo(new PlayerRecordItem("launch", "flow-1", "v1", now, false));
        PlayerRecordRepository.INSTANCE.increasePlayTime(1);
        PlayerRecordRepository.INSTANCE.increasePlayTime(1);
        // Starting v2 restarts the current-video count, which is why the live data ends at 1 while
        // the totals reach 3.
        PlayerRecordRepository.INSTANCE.startNewVideo(new PlayerRecordItem("launch", "flow-2", "v2", now, false));
        PlayerRecordRepository.INSTANCE.increasePlayTime(1);
        // Draining the main looper runs any work the repository posted there before the values are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // The recorder is built only after the plays, so the asserts expect it to read the counts
        // the repository wrote.
        WatchRecorderImpl recorder = new WatchRecorderImpl();
        assertEquals(2, recorder.launchVV());
        assertEquals(3, recorder.launchDuration());
        assertEquals(2, recorder.todayVV());
        assertEquals(3, recorder.todayDuration());
        assertEquals(3, recorder.totalDuration());
        assertEquals("v2", PlayerRecordRepository.INSTANCE.getCurrentVideoDurationLiveData().getValue().getVid());
        assertEquals(1, PlayerRecordRepository.INSTANCE.getCurrentVideoDurationLiveData().getValue().getDuration());
    }
}
