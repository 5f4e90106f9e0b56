/*
 * Opens an older feed with two recommended poster lists, item type 22. The first has no entries
 * and the second has two two-poster entries. The empty list's cell must be GONE, and the second
 * cell's pe container must hold one child per entry.
 */
package com.tencent.videolite.android.business.framework.model.item;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.datamodel.litejce.ONARecommendPosterListItem;
import com.tencent.videolite.android.datamodel.litejce.ONATwoPosterItem;
import com.tencent.videolite.android.datamodel.litejce.PosterInfo;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * Recommended poster lists in an older feed: an empty list is hidden, and a list without a change
 * button still shows its posters.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class RecommendPosterListItemTest {

    @Test
    public void anEmptyListIsHiddenAndAListWithoutChangeButtonShowsItsPosters() {
        PosterInfo poster = new PosterInfo("", null, null, null, null, null, new Impression());
        // One PosterInfo fills both slots, so every entry is a type 2 card with identical posters.
        TemplateItem twoPosters = OlderFeed.item(2, new ONATwoPosterItem(poster, poster, null, null));
        ArrayList<TemplateItem> posters = new ArrayList<>();
        posters.add(twoPosters);
        // The same entry is added twice, giving a list of two.
        posters.add(twoPosters);

        // The order of the arguments sets the cell order: child 0 is the empty list and child 1 is
        // the filled one.
        ViewGroup feed = OlderFeed.open(list(new ArrayList<>()), list(posters));
        assertEquals(View.GONE, feed.getChildAt(0).getVisibility());
        // Two entries give two children inside pe.
        assertEquals(2, ((ViewGroup) feed.getChildAt(1).findViewById(R.id.pe)).getChildCount());
    }

    private static TemplateItem list(ArrayList<TemplateItem> posters) {
        // Serializes the entries into a type 22 list card. Its second constructor argument is null
        // and it carries an empty Impression.
        return OlderFeed.item(22, new ONARecommendPosterListItem(posters, null, new Impression()));
    }
}
