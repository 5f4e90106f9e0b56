/*
 * Opens an older feed with one big video card, item type 15, whose DecorPoster has a null inner
 * poster. It checks that the play count text still reaches view oi.
 */
package com.tencent.videolite.android.business.framework.model.item;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.datamodel.litejce.DecorPoster;
import com.tencent.videolite.android.datamodel.litejce.ONABigVideoItem;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;
import com.tencent.videolite.android.datamodel.litejce.VideoStreamInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * A big video card in an older feed, whose decorated poster may come without its inner poster.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class BigVideoItemTest {

    @Test
    public void aCardWhosePosterHasNoInnerPosterStillShowsItsPlayCount() {
        ONABigVideoItem card = new ONABigVideoItem();
        // The inner poster is null and the decoration list is empty, which is the edge case under
        // test.
        card.poster = new DecorPoster(null, new ArrayList<>());
        card.info = new VideoStreamInfo();
        card.info.vid = "v1";
        card.info.playCount = new TextInfo("12 plays", "", "", 0L, 0, "");

        // The feed holds only this one entry, so child 0 is the card's cell.
        View cell = OlderFeed.open(OlderFeed.item(15, card)).getChildAt(0);
        assertEquals("12 plays", ((TextView) cell.findViewById(R.id.oi)).getText().toString());
    }
}
