package com.tencent.qqlive.qadfeed.controller;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdSplitPageItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class QAdFeedDetailTitbitsControllerTest {

    @Test
    public void splitPageClickTakesSdtfromOfTheDecodedFeed() throws Exception {
        AdSplitPageItem.AdSplitPageItemBuilder splitPage = new AdSplitPageItem.AdSplitPageItemBuilder();
        splitPage.vid = "v1";
        splitPage.sdtfrom = "v5004";
        AdAction action = new AdAction.Builder().split_page_item(splitPage.build()).build();
        byte[] wire = new AdFeedInfo.Builder().action_dict(Collections.singletonMap(
                AdActionField.AD_ACTION_FIELD_POSTER.getValue(), action)).build().encode();

        QAdFeedDetailTitbitsController controller =
                new QAdFeedDetailTitbitsController(RuntimeEnvironment.getApplication(), 0, false);
        controller.mAdFeedInfo = AdFeedInfo.ADAPTER.decode(wire);

        assertEquals("v5004", controller.getSdtfrom(AdActionField.AD_ACTION_FIELD_POSTER));
        assertEquals("v1", controller.getVid(AdActionField.AD_ACTION_FIELD_POSTER));
        assertEquals("", controller.getSdtfrom(AdActionField.AD_ACTION_FIELD_ACTION_BTN));
    }
}
