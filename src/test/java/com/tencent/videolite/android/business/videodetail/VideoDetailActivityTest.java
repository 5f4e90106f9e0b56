package com.tencent.videolite.android.business.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.videolite.android.component.player.LongVideoPlayerTest;
import android.content.Intent;
import android.os.Looper;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.OlderVersionScreens;
import com.tencent.videolite.android.datamodel.litejce.VideoDetailsRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The video detail page, as its route opens it for a video: the player area and the detail list,
 * whose first load asks for that video. Without a video the page closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = LongVideoPlayerTest.HostApplication.class)
public class VideoDetailActivityTest {

    @Test
    public void opensForTheRoutesVideo() {
        List<Object> sent = OlderVersionScreens.start();
        // The player's host set-up (its info injector among others), which the older start does.
        LongVideoPlayerTest.setUpHost(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("vid", "v1");
        intent.putExtra("cid", "c1");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.findViewById(R.id.p1));
        assertNotNull(activity.findViewById(R.id.u9));
        VideoDetailsRequest request = null;
        for (Object payload : sent) {
            if (payload instanceof VideoDetailsRequest) {
                request = (VideoDetailsRequest) payload;
            }
        }
        assertEquals("v1", request.vid);
    }

    @Test
    public void closesWithoutAVideo() {
        OlderVersionScreens.start();
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
