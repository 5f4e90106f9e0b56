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
import com.tencent.videolite.android.datamodel.litejce.DecorPoster;
import com.tencent.videolite.android.datamodel.litejce.ONAIndependentVideoItem;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.litejce.SecondaryFeedListResponse;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;
import com.tencent.videolite.android.datamodel.litejce.VideoStreamInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        OlderVersionScreens.start();
        ONAIndependentVideoItem card = new ONAIndependentVideoItem();
        card.poster = new DecorPoster(null, new ArrayList<>());
        card.info = new VideoStreamInfo();
        card.info.vid = "v1";
        TemplateItem item = new TemplateItem();
        item.itemType = 31;
        item.itemInfo = card.toByteArray();
        ArrayList<TemplateItem> data = new ArrayList<>();
        data.add(item);
        OlderVersionScreens.answer = new SecondaryFeedListResponse(0, "", new Paging(), null, data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryFeedActivity.class);
        intent.putExtra("title", "More");
        SecondaryFeedActivity activity = Robolectric.buildActivity(SecondaryFeedActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View cell = ((ViewGroup) activity.findViewById(R.id.u9)).getChildAt(0);
        assertEquals(View.GONE, cell.findViewById(R.id.x9).getVisibility());
    }
}
