/*
 * Opens older feeds with one short-strip card, item type 24. The first test checks that view kq
 * shows at first. After a tap on title x9 and an idle main looper, kq and x9 must be GONE and
 * video x4 must be constrained to the parent's start. The second test leaves out bottom info, the
 * card impression and the left poster's image address, and checks that the title text still
 * reaches x9.
 */
package com.tencent.videolite.android.business.framework.model.item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.ButtonInfo;
import com.tencent.videolite.android.datamodel.litejce.CardBottomInfo;
import com.tencent.videolite.android.datamodel.litejce.DecorPoster;
import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.datamodel.litejce.ONAShortStripLongVideoItem;
import com.tencent.videolite.android.datamodel.litejce.PosterInfo;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;
import com.tencent.videolite.android.datamodel.litejce.VideoStreamInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * A short-strip card in an older feed: it shows with its vertical poster beside the video, and a tap
 * on its title opens it to the video across the row (the constraints of layout d_).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ShortStripLongVideoItemTest {

    @Test
    public void tapOnTheTitleOpensTheCardToTheFullWidthVideo() {
        ONAShortStripLongVideoItem card = new ONAShortStripLongVideoItem();
        // The title is a ButtonInfo whose text is what the second test reads back from x9.
        card.title = new ButtonInfo(new TextInfo("Strip title", "", "", 0L, 0, ""), new Action(), "", null);
        card.leftPoster = new PosterInfo();
        // A loopback image address gives the left poster a non-empty value.
        card.leftPoster.imageUrl = "http://127.0.0.1/left.png";
        card.videoPoster = new DecorPoster(new PosterInfo(), new ArrayList<>());
        // The video poster's inner PosterInfo gets its own Impression. The second test sets this
        // too, although it leaves out the card-level impression.
        card.videoPoster.poster.impression = new Impression();
        card.impression = new Impression();
        card.info = new VideoStreamInfo();
        card.info.vid = "v1";
        // Bottom info is present here only. Its absence is the edge case in the second test.
        card.bottomInfo = new CardBottomInfo(new PosterInfo("", null, null, null, null, null, new Impression()),
                new ButtonInfo(new TextInfo("Full episode", "", "", 0L, 0, ""), new Action(), "", null));

        View cell = OlderFeed.open(OlderFeed.item(24, card)).getChildAt(0);
        // Before the tap, kq is visible, beside the video.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.kq).getVisibility());
        cell.findViewById(R.id.x9).performClick();
        // The main looper is idled so that changes the click posts to the main thread run before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, cell.findViewById(R.id.kq).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.x9).getVisibility());
        ConstraintLayout.LayoutParams video = (ConstraintLayout.LayoutParams) cell.findViewById(R.id.x4).getLayoutParams();
        // A startToStart of PARENT_ID means the video now begins at the row's start rather than
        // after another view.
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, video.startToStart);
    }

    @Test
    public void aCardWithoutBottomInfoStillShowsItsTitle() {
        // Leaves out bottomInfo and the card impression, and sets no image address on leftPoster.
        ONAShortStripLongVideoItem card = new ONAShortStripLongVideoItem();
        card.title = new ButtonInfo(new TextInfo("Strip title", "", "", 0L, 0, ""), new Action(), "", null);
        card.leftPoster = new PosterInfo();
        card.videoPoster = new DecorPoster(new PosterInfo(), new ArrayList<>());
        card.videoPoster.poster.impression = new Impression();
        card.info = new VideoStreamInfo();
        card.info.vid = "v1";

        View cell = OlderFeed.open(OlderFeed.item(24, card)).getChildAt(0);
        assertEquals("Strip title", ((TextView) cell.findViewById(R.id.x9)).getText().toString());
    }
}
