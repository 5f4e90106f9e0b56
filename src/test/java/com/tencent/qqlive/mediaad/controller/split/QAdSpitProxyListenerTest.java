/*
 * Checks that mid-roll countdown callbacks on QAdSpitProxyListener become split-follow-ad
 * messages, handled through SplitAdEventHandler in call order once the main looper runs. The test
 * maps three event codes to executors that record each message's what value.
 */
package com.tencent.qqlive.mediaad.controller.split;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QAdSpitProxyListenerTest {

    @Test
    public void midRollCountdownDrivesTheSplitFollowAdEvents() {
        List<Integer> events = new ArrayList<>();
        Map<Integer, SplitAdEventHandler.MessageExecutor> executors = new HashMap<>();
        executors.put(SplitAdDefine.SplitFollowAdEvent.AD_EVENT_START_COUNT_DOWN, m -> events.add(m.what));
        executors.put(SplitAdDefine.SplitFollowAdEvent.AD_EVENT_SHOW_AD, m -> events.add(m.what));
        executors.put(SplitAdDefine.SplitFollowAdEvent.AD_EVENT_PLAY_STATUS_DIALOG_SHOW, m -> events.add(m.what));
        // A null first argument is passed; the calls below still reach the handler.
        QAdSpitProxyListener listener = new QAdSpitProxyListener(null, new SplitAdEventHandler(executors));

        // Expected mapping, in order: countdown start to AD_EVENT_START_COUNT_DOWN, completion to
        // AD_EVENT_SHOW_AD, and the CLICK_SKIP_TIP command to AD_EVENT_PLAY_STATUS_DIALOG_SHOW;
        // the countdown tick adds none of the three recorded events.
        listener.onMidAdCountDownStart(3, 5000L, 0L);
        listener.onMidAdCountDown(3, 4000L, 0L);
        listener.onMidAdCountDownCompletion(3);
        listener.onCustomCommand(3, "CLICK_SKIP_TIP", null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(java.util.Arrays.asList(
                SplitAdDefine.SplitFollowAdEvent.AD_EVENT_START_COUNT_DOWN,
                SplitAdDefine.SplitFollowAdEvent.AD_EVENT_SHOW_AD,
                SplitAdDefine.SplitFollowAdEvent.AD_EVENT_PLAY_STATUS_DIALOG_SHOW), events);
    }
}
