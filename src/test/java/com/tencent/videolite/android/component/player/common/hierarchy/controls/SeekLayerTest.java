/*
 * Builds a long-video player with the shared host set-up from LongVideoPlayerTest, then drives its
 * bottom panel by posting events to the injector's bus. A TimestampHolder carries the duration and
 * a PlayerStateHolder the play state. The panel's text views and seek bar are read straight after
 * each post, so the test expects handlers to run on the posting thread.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.AbsPlayerImpl;
import com.tencent.videolite.android.component.player.LongVideoPlayerTest;
import com.tencent.videolite.android.component.player.PlayerBuilder;
import com.tencent.videolite.android.component.player.PlayerConfig;
import com.tencent.videolite.android.component.player.PlayerControl;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.TimestampHolder;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.PlayerStyle;
import com.tencent.videolite.android.component.player.meta.VideoInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The long-video player's bottom panel follows the player's events: the duration sets the total
 * time and places the bar at the saved position; completion rewinds the bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LongVideoPlayerTest.HostApplication.class)
public class SeekLayerTest {

    @Test
    public void bottomPanelFollowsDurationAndCompletion() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment host = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "player").commitNow();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // setUpHost installs a fresh injector, so the bus fetched below belongs to this test
        // alone.
        LongVideoPlayerTest.setUpHost(activity);
        PlayerControl player = PlayerBuilder.create().withHost(host).withContainer(container)
                .withStyle(PlayerStyle.LONG_VIDEO).withLayerType(PlayerLayerType.TEXTURE_VIEW).build();
        VideoInfo video = new VideoInfo();
        video.setVid("v1");
        // 30000 ms is the saved position the panel should show once it learns the duration.
        video.setPlayPosition(30000);
        player.setVideoInfo(video);
        EventBus bus = PlayerConfig.getInjector().getEventBus();

        // 120000 ms is two minutes, shown as 02:00; 30000 of 120000 is a quarter, and the bar
        // reads 250.
        bus.post(new TimestampHolder(120000));
        assertEquals("02:00", ((TextView) container.findViewById(R.id.vz)).getText().toString());
        assertEquals("00:30", ((TextView) container.findViewById(R.id.e5)).getText().toString());
        assertEquals(250, ((SeekBar) container.findViewById(R.id.ow)).getProgress());

        // On completion the position text goes back to 00:00 and the bar to 0.
        bus.post(new PlayerStateHolder(PlayerState.PLAY_COMPLETION));
        assertEquals("00:00", ((TextView) container.findViewById(R.id.e5)).getText().toString());
        assertEquals(0, ((SeekBar) container.findViewById(R.id.ow)).getProgress());
        player.release();
    }
}
