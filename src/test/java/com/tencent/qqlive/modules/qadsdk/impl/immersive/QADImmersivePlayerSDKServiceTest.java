/*
 * Checks the player event ids that QADImmersivePlayerSDKService emits for a start, a completion
 * and the start of a different video. A listener registered against the same AdFeedInfo that the
 * service receives through updateData collects each event's id in order.
 */
package com.tencent.qqlive.modules.qadsdk.impl.immersive;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadreport.universal.UVPlayerEventListenerMgr;
import com.tencent.qqlive.qadreport.universal.base.event.EventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QADImmersivePlayerSDKServiceTest {

    /** A new video started after the last one completed is reported as a first start, not a replay. */
    @Test
    public void startOfAnotherVideoAfterCompletionIsAFirstStart() {
        AdFeedInfo feedInfo = new AdFeedInfo.Builder().build();
        List<Integer> events = new ArrayList<>();
        EventListener<UVPlayerEvent> listener = event -> events.add(event.eventId);
        // The service is given this same feedInfo just below, and the test relies on that to route
        // its events to this listener.
        UVPlayerEventListenerMgr.get().register(feedInfo, listener);
        QADImmersivePlayerSDKService service = new QADImmersivePlayerSDKService(null);
        service.updateData(feedInfo, null);

        AdPlayerData first = new AdPlayerData();
        first.mAdVid = "first";
        AdPlayerData second = new AdPlayerData();
        second.mAdVid = "second";
        // Two different vids let the service tell a new video apart from a replay of the one that
        // completed.
        service.onPlayerStart(null, false, first);
        service.onPlayerCompletion(null);
        service.onPlayerStart(null, false, second);

        // The third id matches the first, so the second video's start is counted as a first start.
        assertEquals(Arrays.asList(1, 4, 1), events);
        // Removes the listener so it stops collecting after this test.
        UVPlayerEventListenerMgr.get().unregister(feedInfo, listener);
    }
}
