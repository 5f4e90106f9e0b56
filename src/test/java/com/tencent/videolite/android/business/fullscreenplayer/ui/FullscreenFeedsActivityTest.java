/*
 * Opens FullscreenFeedsActivity through Robolectric after OlderVersionScreens.start(). With a vid
 * extra, the activity must have pager xg and list u9. Without one, it must be finishing. The
 * preload test swaps PlayerPreloadMgr's private cacheMgr for a recorder and saves a history entry
 * for list l1 and cid c1. It then preloads two routes and expects the history video first and the
 * route's own video second.
 */
package com.tencent.videolite.android.business.fullscreenplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.tencent.qqlive.multimedia.tvkplayer.api.ITVKCacheMgr;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.multimedia.tvkplayer.api.TVKUserInfo;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.OlderVersionScreens;
import com.tencent.videolite.android.business.fullscreenplayer.history.FeedHistoryManager;
import com.tencent.videolite.android.business.fullscreenplayer.history.HistoryItem;
import com.tencent.videolite.android.component.player.preload.PlayerPreloadMgr;
import com.tencent.videolite.android.preload.PreloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The full-screen feed, as its route opens it for a video: the pager with the video list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class FullscreenFeedsActivityTest {

    @Test
    public void opensOnTheVideoList() {
        List<Object> sent = OlderVersionScreens.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenFeedsActivity.class);
        intent.putExtra("vid", "v1");
        FullscreenFeedsActivity activity =
                Robolectric.buildActivity(FullscreenFeedsActivity.class, intent).setup().get();
        // The main looper is idled so that work posted during setup has run before the views are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.xg);
        assertNotNull(pager);
        assertNotNull(activity.findViewById(R.id.u9));
    }

    @Test
    public void closesWhenTheRouteGivesNoVideo() {
        OlderVersionScreens.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenFeedsActivity.class);
        // The intent has no vid extra, which is the case where the activity is expected to close
        // itself.
        FullscreenFeedsActivity activity =
                Robolectric.buildActivity(FullscreenFeedsActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
    }

    /**
     * Builds a route to the activity with vid v1, lid l1 and cid c1. ignoreHistory may be null,
     * which stores a null string extra.
     */
    private static Intent route(String ignoreHistory) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenFeedsActivity.class);
        intent.putExtra("vid", "v1");
        intent.putExtra("lid", "l1");
        intent.putExtra("cid", "c1");
        intent.putExtra("ignoreHistory", ignoreHistory);
        return intent;
    }

    /**
     * Opening the route preloads the video last watched in its list; with ignoreHistory=1 it
     * preloads the route's own video.
     */
    @Test
    public void preloadsTheWatchedVideoUnlessTheRouteIgnoresHistory() {
        OlderVersionScreens.start();
        final List<String> preloaded = new ArrayList<>();
        // The cache manager field is replaced by reflection, so each preload only appends its vid.
        // The returned id is the running count, 1 then 2.
        ReflectionHelpers.setField(PlayerPreloadMgr.getInstance(), "cacheMgr", new ITVKCacheMgr() {
            @Override
            public int preLoadVideoById(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo,
                    String definition, boolean preHead, long startPositionMs, long skipEndPositionMs) {
                preloaded.add(videoInfo.getVid());
                return preloaded.size();
            }

            @Override
            public void stopPreloadById(int preloadId) {
            }
        });
        HistoryItem watched = new HistoryItem();
        watched.lid = "l1";
        watched.cid = "c1";
        watched.vid = "v7";
        // The saved entry matches the route's lid and cid, so a route that reads history should
        // preload v7 instead of v1.
        FeedHistoryManager.getInstance().save(watched);

        // With no ignoreHistory, the first preload is expected to use the history entry's v7.
        PreloadManager.getInstance().preload(route(null));
        // ignoreHistory "1" is expected to skip history and preload the route's own v1.
        PreloadManager.getInstance().preload(route("1"));

        // The order matters: the first route gives v7 and the second gives v1.
        assertEquals(Arrays.asList("v7", "v1"), preloaded);
    }
}
