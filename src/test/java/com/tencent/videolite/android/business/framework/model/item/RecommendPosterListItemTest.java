package com.tencent.videolite.android.business.framework.model.item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.OlderVersionScreens;
import com.tencent.videolite.android.business.framework.activity.SecondaryFeedActivity;
import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.datamodel.litejce.ONARecommendPosterListItem;
import com.tencent.videolite.android.datamodel.litejce.ONATwoPosterItem;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.litejce.PosterInfo;
import com.tencent.videolite.android.datamodel.litejce.SecondaryFeedListResponse;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        OlderVersionScreens.start();
        PosterInfo poster = new PosterInfo("", null, null, null, null, null, new Impression());
        TemplateItem twoPosters = new TemplateItem();
        twoPosters.itemType = 2;
        twoPosters.itemInfo = new ONATwoPosterItem(poster, poster, null, null).toByteArray();
        ArrayList<TemplateItem> posters = new ArrayList<>();
        posters.add(twoPosters);
        posters.add(twoPosters);
        ArrayList<TemplateItem> data = new ArrayList<>();
        data.add(list(new ArrayList<>()));
        data.add(list(posters));
        OlderVersionScreens.answer = new SecondaryFeedListResponse(0, "", new Paging(), null, data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryFeedActivity.class);
        intent.putExtra("title", "More");
        SecondaryFeedActivity activity = Robolectric.buildActivity(SecondaryFeedActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup feed = activity.findViewById(R.id.u9);
        assertEquals(View.GONE, feed.getChildAt(0).getVisibility());
        assertEquals(2, ((ViewGroup) feed.getChildAt(1).findViewById(R.id.pe)).getChildCount());
    }

    private static TemplateItem list(ArrayList<TemplateItem> posters) {
        TemplateItem item = new TemplateItem();
        item.itemType = 22;
        item.itemInfo = new ONARecommendPosterListItem(posters, null, new Impression()).toByteArray();
        return item;
    }
}
