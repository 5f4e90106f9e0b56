package com.tencent.videolite.android.business.framework.model.item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.OlderVersionScreens;
import com.tencent.videolite.android.business.framework.activity.SecondaryFeedActivity;
import com.tencent.videolite.android.datamodel.litejce.DecorPoster;
import com.tencent.videolite.android.datamodel.litejce.ONAVideoCardInfo;
import com.tencent.videolite.android.datamodel.litejce.ONAVideoCardLoopList;
import com.tencent.videolite.android.datamodel.litejce.Paging;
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
 * A video card in an older feed's loop list, whose decorated poster may come without its inner
 * poster.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VideoCardInfoItemTest {

    @Test
    public void aCardWhosePosterHasNoInnerPosterStillTakesItsPlaceInTheLoopList() {
        OlderVersionScreens.start();
        TemplateItem card = new TemplateItem();
        card.itemType = 33;
        card.itemInfo = new ONAVideoCardInfo(new DecorPoster(null, new ArrayList<>())).toByteArray();
        ArrayList<TemplateItem> cards = new ArrayList<>();
        cards.add(card);
        TemplateItem item = new TemplateItem();
        item.itemType = 32;
        item.itemInfo = new ONAVideoCardLoopList(null, null, cards, 0).toByteArray();
        ArrayList<TemplateItem> data = new ArrayList<>();
        data.add(item);
        OlderVersionScreens.answer = new SecondaryFeedListResponse(0, "", new Paging(), null, data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryFeedActivity.class);
        intent.putExtra("title", "More");
        SecondaryFeedActivity activity = Robolectric.buildActivity(SecondaryFeedActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup loopList = ((ViewGroup) activity.findViewById(R.id.u9)).getChildAt(0).findViewById(R.id.q5);
        assertEquals(1, loopList.getChildCount());
    }
}
