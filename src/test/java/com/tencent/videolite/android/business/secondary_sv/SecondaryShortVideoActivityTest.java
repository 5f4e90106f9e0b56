/*
 * Opens the short-video secondary page through intents built as its route would and checks what it
 * shows and asks for. Each test calls OlderVersionScreens.start first; its returned list is read
 * as the sent request payloads, and the tests rely on a value assigned to
 * OlderVersionScreens.answer being what the page's next request gets back. The tests cover the
 * title and the first request, the empty and error states of the first page, an introduction
 * header with two lines, and an intent without extras, after which the page is finishing.
 */
package com.tencent.videolite.android.business.secondary_sv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.OlderVersionScreens;
import com.tencent.videolite.android.datamodel.litejce.ButtonInfo;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.litejce.ShortVideoFeedListRequest;
import com.tencent.videolite.android.datamodel.litejce.ShortVideoFeedListResponse;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;
import com.tencent.videolite.android.datamodel.litejce.VideoIntroduction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The short-video secondary page, as its route opens it: the route's title and the feed
 * fragment, whose first load asks for the route's video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class SecondaryShortVideoActivityTest {

    @Test
    public void opensWithTitleAndRequestsTheRoutesFeed() {
        List<Object> sent = OlderVersionScreens.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryShortVideoActivity.class);
        // The title and vid extras are the route data; the vid must reach the request's
        // dataKeyMap.
        intent.putExtra("title", "Short videos");
        intent.putExtra("vid", "v1");
        SecondaryShortVideoActivity activity =
                Robolectric.buildActivity(SecondaryShortVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Short videos", activity.getTitleText());
        assertTrue(activity.findViewById(R.id.u9).isShown());
        // Exactly one request is recorded: the feed's first load.
        assertEquals(1, sent.size());
        assertEquals("v1", ((ShortVideoFeedListRequest) sent.get(0)).dataKeyMap.get("vid"));
    }

    /** A first page without videos shows the empty state; a server error shows its message and code. */
    @Test
    public void emptyOrFailedFirstPageShowsTheEmptyState() {
        // One start serves both openings below; only answer is reassigned between them.
        OlderVersionScreens.start();
        ShortVideoFeedListResponse empty = new ShortVideoFeedListResponse();
        // A page with paging and an empty data list counts as no videos, so the empty state shows
        // its own text.
        empty.paging = new Paging();
        empty.data = new ArrayList<>();
        OlderVersionScreens.answer = empty;
        assertEquals("暂无数据", emptyStateOf(open()));

        ShortVideoFeedListResponse failed = new ShortVideoFeedListResponse();
        // For errCode 5 and errMsg busy the shown text is the message, a space, then errorcode=
        // and the code: busy errorcode=5.
        failed.errCode = 5;
        failed.errMsg = "busy";
        OlderVersionScreens.answer = failed;
        assertEquals("busy errorcode=5", emptyStateOf(open()));
    }

    /** An introduction with only its first two lines (no look button, no third or fourth line) shows them. */
    @Test
    public void introductionWithoutLookButtonShowsItsLines() {
        OlderVersionScreens.start();
        ShortVideoFeedListResponse page = new ShortVideoFeedListResponse();
        page.paging = new Paging();
        page.data = new ArrayList<>();
        page.videoIntroduction = new VideoIntroduction();
        // Each line is a ButtonInfo whose TextInfo holds the text; its other parts are null or
        // empty.
        page.videoIntroduction.firstLine = new ButtonInfo(new TextInfo("Series", "", "", 0L, 0, ""), null, "", null);
        page.videoIntroduction.secondLine = new ButtonInfo(new TextInfo("12 videos", "", "", 0L, 0, ""), null, "", null);
        OlderVersionScreens.answer = page;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryShortVideoActivity.class);
        intent.putExtra("title", "Short videos");
        // Only create and start run here, so the fragment's view can be taken before resume.
        ActivityController<SecondaryShortVideoActivity> controller =
                Robolectric.buildActivity(SecondaryShortVideoActivity.class, intent).create().start();
        // The header is taken from the first fragment's root view; resume and the idle then load
        // the page and fill it.
        View header = controller.get().getSupportFragmentManager().getFragments().get(0).getView();
        controller.resume().visible();
        shadowOf(Looper.getMainLooper()).idle();

        // The view with id is must be visible and vn must show the first line's text.
        assertEquals(View.VISIBLE, header.findViewById(R.id.is).getVisibility());
        assertEquals("Series", ((TextView) header.findViewById(R.id.vn)).getText().toString());
    }

    /** Opened without route data, the page closes instead of failing its creation. */
    @Test
    public void withoutRouteDataTheScreenCloses() {
        OlderVersionScreens.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryShortVideoActivity.class);
        // An intent without any extras must leave the activity finishing after setup rather than
        // throwing.
        assertTrue(Robolectric.buildActivity(SecondaryShortVideoActivity.class, intent).setup().get().isFinishing());
    }

    /**
     * Builds and sets up the page with a title only, then idles so the first load's answer is
     * applied before the caller looks.
     */
    private static SecondaryShortVideoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryShortVideoActivity.class);
        intent.putExtra("title", "Short videos");
        SecondaryShortVideoActivity activity =
                Robolectric.buildActivity(SecondaryShortVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String emptyStateOf(SecondaryShortVideoActivity activity) {
        // Asserts the fx view is visible before returning the text of its uo child, so a hidden
        // empty state fails here.
        View empty = activity.findViewById(R.id.fx);
        assertEquals(View.VISIBLE, empty.getVisibility());
        return ((TextView) empty.findViewById(R.id.uo)).getText().toString();
    }
}
