/*
 * Builds a player in the feed style on a freshly attached host fragment and container, after the
 * shared host set-up from LongVideoPlayerTest. It checks that the builder returns a FeedPlayer
 * with a LockPanelView inflated into the container. It also checks that a video set on the player
 * becomes its current video before the player is released.
 */
package com.tencent.videolite.android.component.player.feedplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.AbsPlayerImpl;
import com.tencent.videolite.android.component.player.LongVideoPlayerTest;
import com.tencent.videolite.android.component.player.PlayerBuilder;
import com.tencent.videolite.android.component.player.PlayerControl;
import com.tencent.videolite.android.component.player.common.ui.panel_view.LockPanelView;
import com.tencent.videolite.android.component.player.meta.PlayerStyle;
import com.tencent.videolite.android.component.player.meta.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The feed's inline player opens on its host: its controller layer (R.layout.gw) is in the
 * container, with the auto-hide panel its lock layer drives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LongVideoPlayerTest.HostApplication.class)
public class FeedPlayerTest {

    @Test
    public void feedPlayerOpensWithItsControllerInTheHostContainer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment host = new Fragment();
        // commitNow attaches the host at once, before the builder is handed it.
        activity.getSupportFragmentManager().beginTransaction().add(host, "feed").commitNow();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Called before building, since the player reads the services this installs.
        LongVideoPlayerTest.setUpHost(activity);

        PlayerControl player = PlayerBuilder.create()
                .withHost(host)
                .withContainer(container)
                .withStyle(PlayerStyle.FEED_VIDEO)
                .withLayerType(PlayerLayerType.TEXTURE_VIEW)
                .build();

        // Only the style differs from the long-video builder chain, and here the builder must
        // return a FeedPlayer.
        assertTrue(player instanceof FeedPlayer);
        assertTrue(container.findViewById(R.id.li) instanceof LockPanelView);
        VideoInfo video = new VideoInfo();
        video.setVid("f1");
        player.setVideoInfo(video);
        assertEquals(video, ((AbsPlayerImpl) player).getVideoInfo().getCurrentVideo());
        player.release();
    }
}
