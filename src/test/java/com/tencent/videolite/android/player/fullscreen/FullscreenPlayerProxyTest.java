/*
 * Exercises FullscreenPlayerProxy as a list item holder: bind gives it the activity, a host
 * callback and the item's config; getOrCreatePlayer builds a PlayerImpl and reports the proxy to
 * onPlayerReady; onItemBind puts the config's target video into that player. Host events arrive as
 * integer codes through onEvent and change the player's status flags or the video's position. A
 * config with any style other than FULL_SCREEN_VIDEO is refused with IllegalArgumentException
 * before anything is reported ready.
 */
package com.tencent.videolite.android.player.fullscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v4.app.FragmentActivity;

import com.tencent.qqlive.attachable.AttachableHolder;
import com.tencent.qqlive.attachable.component.AttachableConfig;
import com.tencent.videolite.android.component.player.LongVideoPlayerTest;
import com.tencent.videolite.android.component.player.meta.PlayerStyle;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.reuse.PlayerImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The full-screen feed's player holder: it builds the full-screen player for its item, hands the
 * player's container to the list as its root view, and maps the host's event codes onto the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LongVideoPlayerTest.HostApplication.class)
public class FullscreenPlayerProxyTest {
    private FragmentActivity activity;
    /**
     * Holders passed to onPlayerReady in call order; JUnit builds a new instance per test, so each
     * test starts with it empty.
     */
    private final List<AttachableHolder> ready = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LongVideoPlayerTest.setUpHost(activity);
    }

    /**
     * Each call binds a new proxy whose callback only records ready holders; released and other
     * events are ignored.
     */
    private FullscreenPlayerProxy bind(AttachableConfig config) {
        FullscreenPlayerProxy proxy = new FullscreenPlayerProxy();
        proxy.bind(activity, new AttachableHolder.HostCallback() {
            @Override public void onPlayerReady(AttachableHolder holder) { ready.add(holder); }
            @Override public void onPlayerReleased(AttachableHolder playerHolder) { }
            @Override public void onEvent(AttachableHolder holder, int event, Object args) { }
        }, config);
        return proxy;
    }

    private static AttachableConfig item(PlayerStyle style, VideoInfo video) {
        // The config carries the style as data, the video as target and the video's vid as key,
        // and is enabled.
        return new AttachableConfig().setData(style).setTarget(video).setKey(video.getVid()).setEnabled(true);
    }

    @Test
    public void createsTheFullScreenPlayerAndMapsHostEvents() {
        VideoInfo video = new VideoInfo();
        video.setVid("v1");
        video.setDuration(120);
        AttachableConfig config = item(PlayerStyle.FULL_SCREEN_VIDEO, video);
        FullscreenPlayerProxy proxy = bind(config);

        PlayerImpl player = (PlayerImpl) proxy.getOrCreatePlayer(config, true);
        assertNotNull(player);
        assertSame(proxy, ready.get(0));
        // The proxy's root view is the player's layer container, the view the list places in its
        // row.
        assertSame(player.getVideoInfo().getLayerContainer(), proxy.getRootView());

        proxy.onItemBind(config);
        assertSame(video, player.getVideoInfo().getCurrentVideo());
        // getDuration reads the bound video's duration, 120 here.
        assertEquals(120, proxy.getDuration());

        // Event 6 sets status flag 64 and event 7 clears it; event 5 carries a position, 3000,
        // which is written onto the current video.
        proxy.onEvent(6, null);
        assertTrue(proxy.getPlayerInfo().hasStatusFlag(64));
        proxy.onEvent(7, null);
        assertFalse(proxy.getPlayerInfo().hasStatusFlag(64));

        proxy.onEvent(5, 3000);
        assertEquals(3000, video.getPlayPosition());
        proxy.release();
    }

    @Test
    public void otherStylesAreRefused() {
        VideoInfo video = new VideoInfo();
        video.setVid("v2");
        AttachableConfig config = item(PlayerStyle.LONG_VIDEO, video);
        FullscreenPlayerProxy proxy = bind(config);
        try {
            // LONG_VIDEO is refused before onPlayerReady is called, so the ready list stays empty.
            proxy.getOrCreatePlayer(config, true);
            fail("only the full-screen style is built here");
        } catch (IllegalArgumentException expected) {
            assertTrue(ready.isEmpty());
        }
    }
}
