package com.tencent.videolite.android.business.framework.model.item;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.taf.jce.JceStruct;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.OlderVersionScreens;
import com.tencent.videolite.android.business.framework.activity.SecondaryFeedActivity;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.litejce.SecondaryFeedListResponse;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The older secondary feed, opened on the cards that its server's answer brings. */
final class OlderFeed {

    private OlderFeed() {
    }

    /** A feed entry of the given item type that holds the card. */
    static TemplateItem item(int itemType, JceStruct card) {
        TemplateItem item = new TemplateItem();
        item.itemType = itemType;
        item.itemInfo = card.toByteArray();
        return item;
    }

    /** Starts the older version, opens its secondary feed on these entries and returns the feed's list. */
    static ViewGroup open(TemplateItem... items) {
        OlderVersionScreens.start();
        OlderVersionScreens.answer = new SecondaryFeedListResponse(0, "", new Paging(), null,
                new ArrayList<>(Arrays.asList(items)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondaryFeedActivity.class);
        intent.putExtra("title", "More");
        SecondaryFeedActivity activity = Robolectric.buildActivity(SecondaryFeedActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.u9);
    }
}
