/*
 * Opens an older feed whose only entry is a type 32 loop list wrapping one type 33 video card with
 * a null inner poster. It checks that the card still gets one child inside the loop list's q5
 * container.
 */
package com.tencent.videolite.android.business.framework.model.item;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.datamodel.litejce.DecorPoster;
import com.tencent.videolite.android.datamodel.litejce.ONAVideoCardInfo;
import com.tencent.videolite.android.datamodel.litejce.ONAVideoCardLoopList;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * A video card in an older feed's loop list, whose decorated poster may come without its inner
 * poster.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VideoCardInfoItemTest {

    @Test
    public void aCardWhosePosterHasNoInnerPosterStillTakesItsPlaceInTheLoopList() {
        ArrayList<TemplateItem> cards = new ArrayList<>();
        // The inner poster is null and the decoration list is empty, which is the edge case under
        // test.
        cards.add(OlderFeed.item(33, new ONAVideoCardInfo(new DecorPoster(null, new ArrayList<>()))));

        // The loop list's first two fields are null and its last is 0. Only its card list matters
        // here.
        ViewGroup feed = OlderFeed.open(OlderFeed.item(32, new ONAVideoCardLoopList(null, null, cards, 0)));
        ViewGroup loopList = feed.getChildAt(0).findViewById(R.id.q5);
        // One card in gives one child in q5, so the card was laid out, not skipped.
        assertEquals(1, loopList.getChildCount());
    }
}
