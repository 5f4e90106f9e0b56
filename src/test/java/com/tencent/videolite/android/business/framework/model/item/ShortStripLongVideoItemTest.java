package com.tencent.videolite.android.business.framework.model.item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.OlderVersionScreens;
import com.tencent.videolite.android.business.framework.activity.SecondaryFeedActivity;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.ButtonInfo;
import com.tencent.videolite.android.datamodel.litejce.CardBottomInfo;
import com.tencent.videolite.android.datamodel.litejce.DecorPoster;
import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.datamodel.litejce.ONAShortStripLongVideoItem;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.litejce.PosterInfo;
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
 * A short-strip card in an older feed: it shows with its vertical poster beside the video, and a tap
 * on its title opens it to the video across the row (the constraints of layout d_).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ShortStripLongVideoItemTest {

    @Test
    public void tapOnTheTitleOpensTheCardToTheFullWidthVideo() {
        OlderVersionScreens.start();
        ONAShortStripLongVideoItem card = new ONAShortStripLongVideoItem();
        card.title = new ButtonInfo(new TextInfo("Strip title", "", "", 0L, 0, ""), new Action(), "", null);
        card.leftPoster = new PosterInfo();
        card.leftPoster.imageUrl = "http://127.0.0.1/left.png";
        card.videoPoster = new DecorPoster(new PosterInfo(), new ArrayList<>());
        card.videoPoster.poster.impression = new Impression();
        card.impression = new Impression();
        card.info = new VideoStreamInfo();
        card.info.vid = "v1";
        card.bottomInfo = new CardBottomInfo(new PosterInfo("", null, null, null, null, null, new Impression()),
                new ButtonInfo(new TextInfo("Full episode", "", "", 0L, 0, ""), new Action(), "", null));
        TemplateItem item = new TemplateItem();
        item.itemType = 24;
        item.itemInfo = card.toByteArray();
        ArrayList<TemplateItem> data = new ArrayList<>();
        data.add(item);
        OlderVersionScreens.answer = new SecondaryFeedListResponse(0, "", new Paging(), null, data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryFeedActivity.class);
        intent.putExtra("title", "More");
        SecondaryFeedActivity activity = Robolectric.buildActivity(SecondaryFeedActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View cell = ((ViewGroup) activity.findViewById(R.id.u9)).getChildAt(0);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.kq).getVisibility());
        cell.findViewById(R.id.x9).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, cell.findViewById(R.id.kq).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.x9).getVisibility());
        ConstraintLayout.LayoutParams video = (ConstraintLayout.LayoutParams) cell.findViewById(R.id.x4).getLayoutParams();
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, video.startToStart);
    }

    @Test
    public void aCardWithoutBottomInfoStillShowsItsTitle() {
        OlderVersionScreens.start();
        ONAShortStripLongVideoItem card = new ONAShortStripLongVideoItem();
        card.title = new ButtonInfo(new TextInfo("Strip title", "", "", 0L, 0, ""), new Action(), "", null);
        card.leftPoster = new PosterInfo();
        card.videoPoster = new DecorPoster(new PosterInfo(), new ArrayList<>());
        card.videoPoster.poster.impression = new Impression();
        card.info = new VideoStreamInfo();
        card.info.vid = "v1";
        TemplateItem item = new TemplateItem();
        item.itemType = 24;
        item.itemInfo = card.toByteArray();
        ArrayList<TemplateItem> data = new ArrayList<>();
        data.add(item);
        OlderVersionScreens.answer = new SecondaryFeedListResponse(0, "", new Paging(), null, data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryFeedActivity.class);
        intent.putExtra("title", "More");
        SecondaryFeedActivity activity = Robolectric.buildActivity(SecondaryFeedActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View cell = ((ViewGroup) activity.findViewById(R.id.u9)).getChildAt(0);
        assertEquals("Strip title", ((TextView) cell.findViewById(R.id.x9)).getText().toString());
    }
}
