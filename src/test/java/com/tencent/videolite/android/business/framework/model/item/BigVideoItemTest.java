package com.tencent.videolite.android.business.framework.model.item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.OlderVersionScreens;
import com.tencent.videolite.android.business.framework.activity.SecondaryFeedActivity;
import com.tencent.videolite.android.datamodel.litejce.DecorPoster;
import com.tencent.videolite.android.datamodel.litejce.ONABigVideoItem;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.litejce.SecondaryFeedListResponse;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;
import com.tencent.videolite.android.datamodel.litejce.VideoStreamInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        OlderVersionScreens.start();
        ONABigVideoItem card = new ONABigVideoItem();
        card.poster = new DecorPoster(null, new ArrayList<>());
        card.info = new VideoStreamInfo();
        card.info.vid = "v1";
        card.info.playCount = new TextInfo("12 plays", "", "", 0L, 0, "");
        TemplateItem item = new TemplateItem();
        item.itemType = 15;
        item.itemInfo = card.toByteArray();
        ArrayList<TemplateItem> data = new ArrayList<>();
        data.add(item);
        OlderVersionScreens.answer = new SecondaryFeedListResponse(0, "", new Paging(), null, data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryFeedActivity.class);
        intent.putExtra("title", "More");
        SecondaryFeedActivity activity = Robolectric.buildActivity(SecondaryFeedActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View cell = ((ViewGroup) activity.findViewById(R.id.u9)).getChildAt(0);
        assertEquals("12 plays", ((TextView) cell.findViewById(R.id.oi)).getText().toString());
    }
}
