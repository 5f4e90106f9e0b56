/*
 * Opens an older feed with one independent video card, item type 31, whose DecorPoster has a null
 * inner poster. It checks that the title view is hidden rather than bound.
 */
package com.tencent.videolite.android.business.framework.model.item;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.datamodel.litejce.DecorPoster;
import com.tencent.videolite.android.datamodel.litejce.ONAIndependentVideoItem;
import com.tencent.videolite.android.datamodel.litejce.VideoStreamInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * An independent video card in an older feed, whose decorated poster may come without its inner
 * poster.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class IndependentVideoItemTest {

    @Test
    public void aCardWhosePosterHasNoInnerPosterHidesItsTitle() {
        ONAIndependentVideoItem card = new ONAIndependentVideoItem();
        // The inner poster is null and the decoration list is empty, which is the case the card
        // has to survive.
        card.poster = new DecorPoster(null, new ArrayList<>());
        card.info = new VideoStreamInfo();
        card.info.vid = "v1";

        View cell = OlderFeed.open(OlderFeed.item(31, card)).getChildAt(0);
        // The card carries no title data, so the title view x9 is expected to be GONE.
        assertEquals(View.GONE, cell.findViewById(R.id.x9).getVisibility());
    }
}
