/*
 * Opens the video detail page under the player test's host application, with route extras vid and
 * cid, and checks what it builds, asks for and opens. Each test calls OlderVersionScreens.start
 * first, and LongVideoPlayerTest.setUpHost prepares the player's host before any test that opens a
 * page for a video. The episode test assigns a VideoDetailsResponse to OlderVersionScreens.answer
 * with one template item carrying a serialized episode list, then finds a shown episode by its
 * text, clicks its cell and reads the next activity started on the application.
 */
package com.tencent.videolite.android.business.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tencent.videolite.android.component.player.LongVideoPlayerTest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.OlderVersionScreens;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.DecorPoster;
import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoSquareList;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.litejce.PosterInfo;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;
import com.tencent.videolite.android.datamodel.litejce.VideoData;
import com.tencent.videolite.android.datamodel.litejce.VideoDetailsRequest;
import com.tencent.videolite.android.datamodel.litejce.VideoDetailsResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The video detail page, as its route opens it for a video: the player area and the detail list,
 * whose first load asks for that video; a tap on an episode selects it and opens its video. Without a
 * video the page closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = LongVideoPlayerTest.HostApplication.class)
public class VideoDetailActivityTest {

    @Test
    public void opensForTheRoutesVideo() {
        // The returned list is read as the payloads sent and is scanned below for the details
        // request.
        List<Object> sent = OlderVersionScreens.start();
        // The player's host set-up (its info injector among others), which the older start does.
        LongVideoPlayerTest.setUpHost(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("vid", "v1");
        intent.putExtra("cid", "c1");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // Idling lets the first load run, so its request is recorded before the scan.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the presence of the p1 and u9 views is checked, not their state.
        assertNotNull(activity.findViewById(R.id.p1));
        assertNotNull(activity.findViewById(R.id.u9));
        VideoDetailsRequest request = null;
        // The last VideoDetailsRequest in the list is kept; its vid must be the route's v1.
        for (Object payload : sent) {
            if (payload instanceof VideoDetailsRequest) {
                request = (VideoDetailsRequest) payload;
            }
        }
        assertEquals("v1", request.vid);
    }

    @Test
    public void anEpisodeTapSelectsItAndOpensItsVideo() {
        OlderVersionScreens.start();
        LongVideoPlayerTest.setUpHost(RuntimeEnvironment.getApplication());
        // The list's dataKey is eps; each video's poster shows its vid as first line and has an
        // impression and an action whose url carries that vid and cid c1.
        ONADetailsVideoSquareList episodes = new ONADetailsVideoSquareList();
        episodes.dataKey = "eps";
        episodes.paging = new Paging();
        episodes.videoList = new ArrayList<>();
        for (String vid : new String[]{"v1", "v2"}) {
            VideoData video = new VideoData();
            video.vid = vid;
            video.poster = new DecorPoster(new PosterInfo(), null);
            video.poster.poster.firstLine = new TextInfo(vid, "", "", 0L, 0, "");
            video.poster.poster.impression = new Impression();
            video.poster.poster.action = new Action();
            video.poster.poster.action.url = "videolite://v.qq.com/VideoDetailActivity?vid=" + vid + "&cid=c1";
            episodes.videoList.add(video);
        }
        TemplateItem item = new TemplateItem();
        item.itemType = 11;
        // The serialized episode list goes into itemInfo under item type 11, and the tests rely on
        // the page decoding it into its episode list.
        item.itemInfo = episodes.toByteArray();
        VideoDetailsResponse answer = new VideoDetailsResponse();
        // The answer names v1, the route's vid, so v2 is the other episode.
        answer.vid = "v1";
        answer.data = new ArrayList<>();
        answer.data.add(item);
        OlderVersionScreens.answer = answer;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class);
        intent.putExtra("vid", "v1");
        intent.putExtra("cid", "c1");
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ArrayList<View> shown = new ArrayList<>();
        // findViewsWithText collects views whose text matches v2; the first one's parent is taken
        // as the clickable cell.
        activity.getWindow().getDecorView().findViewsWithText(shown, "v2", View.FIND_VIEWS_WITH_TEXT);
        View cell = (View) shown.get(0).getParent();
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The click must both mark the cell selected and start an activity whose intent URI
        // mentions v2.
        assertTrue(cell.isSelected());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(opened.toUri(0).contains("v2"));
    }

    @Test
    public void closesWithoutAVideo() {
        // No setUpHost here: without a vid the page is finishing after setup.
        OlderVersionScreens.start();
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
