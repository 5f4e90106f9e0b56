/*
 * Checks how the secondary feed page handles what its route passes in. With a title, a type and a
 * key map, it shows the title and sends one first-load request that carries that type and those
 * keys. Without route data it finishes during creation. The network comes from the shared stub,
 * which records each request's payload and, with no answer set, fails it as offline.
 */
package com.tencent.videolite.android.business.framework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.OlderVersionScreens;
import com.tencent.videolite.android.datamodel.litejce.SecondaryFeedListRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;

/**
 * The secondary feed page, as its route opens it: the route's title and the feed, whose first
 * load asks for the route's feed type and keys.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SecondaryFeedActivityTest {

    @Test
    public void opensWithTitleAndRequestsTheRoutesFeed() {
        // The returned list collects the payload of each protocol request, in order.
        List<Object> sent = OlderVersionScreens.start();
        HashMap<String, String> keys = new HashMap<>();
        keys.put("channelId", "c9");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryFeedActivity.class);
        intent.putExtra("title", "More");
        intent.putExtra("type", "hot");
        // The HashMap goes in as a Serializable extra.
        intent.putExtra("dataKeyMap", keys);
        SecondaryFeedActivity activity = Robolectric.buildActivity(SecondaryFeedActivity.class, intent).setup().get();
        // Runs the queued main-thread work, including the first feed load.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("More", activity.getTitleText());
        // The view with id u9 is checked to be showing after the offline failure.
        assertTrue(activity.findViewById(R.id.u9).isShown());
        // The first load sends exactly one request.
        assertEquals(1, sent.size());
        // The recorded payload is the request object itself, so its fields can be read directly.
        SecondaryFeedListRequest request = (SecondaryFeedListRequest) sent.get(0);
        assertEquals("hot", request.type);
        assertEquals("c9", request.dataKeyMap.get("channelId"));
    }

    /** Opened without route data, the page closes instead of failing its creation. */
    @Test
    public void withoutRouteDataTheScreenCloses() {
        OlderVersionScreens.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryFeedActivity.class);
        // With no extras, setup completes without throwing and the activity is already finishing.
        assertTrue(Robolectric.buildActivity(SecondaryFeedActivity.class, intent).setup().get().isFinishing());
    }
}
