/*
 * Registers a listener for UV player events keyed by the controller's AdFeedInfo and starts the
 * player. It then delivers the complete status through updateUI before calling the completion
 * callback. The expected event list is exactly one entry, id 4, so the completion is neither lost
 * nor reported twice when both paths fire.
 */
package com.tencent.qqlive.qadfeed.controller;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadreport.universal.UVPlayerEvent;
import com.tencent.qqlive.qadreport.universal.UVPlayerEventListenerMgr;
import com.tencent.qqlive.qadreport.universal.base.event.EventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QAdFeedVideoControllerTest {

    /**
     * The player's complete status (4) reaches updateUI before the posted completion callback
     * runs; the completion is still reported once.
     */
    @Test
    public void completeStatusBeforeTheCompletionCallbackStillReportsCompletion() {
        QAdFeedVideoController controller = new QAdFeedVideoController(RuntimeEnvironment.getApplication(), 0);
        // An empty AdFeedInfo is enough as the key. The same instance must be used both for
        // registering and by the controller.
        controller.mAdFeedInfo = new AdFeedInfo.Builder().build();
        final List<Integer> events = new ArrayList<>();
        UVPlayerEventListenerMgr.get().register(controller.mAdFeedInfo, new EventListener<UVPlayerEvent>() {
            @Override
            public void onEvent(UVPlayerEvent event) {
                events.add(event.eventId);
            }
        });
        // onPlayerStart comes first, so completion arrives on a player that has started.
        controller.onPlayerStart();

        controller.updateUI(4);
        // The callback takes its player data as the first element of an Object array.
        controller.onPlayerCompletedCallback(new Object[]{new AdPlayerData()});

        assertEquals(Collections.singletonList(4), events);
    }
}
