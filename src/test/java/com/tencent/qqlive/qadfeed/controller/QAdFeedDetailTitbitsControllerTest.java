/*
 * Runs two checks on QAdFeedDetailTitbitsController. The first encodes an AdFeedInfo whose poster
 * action carries a split-page item, decodes it, and reads sdtfrom and vid by action field; a field
 * with no action gives the empty string. The second passes fully transparent white to
 * setBgColorNormal and checks that the highlight controller's stored colour parses back unchanged,
 * alpha included.
 */
package com.tencent.qqlive.qadfeed.controller;

import static org.junit.Assert.assertEquals;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdSplitPageItem;
import com.tencent.qqlive.qadcommon.actionbutton.QAdHighLightBtnController;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.UtilsConfig;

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
        // Encoding and then decoding the feed tests the decoded wire form rather than the builder
        // objects.
        byte[] wire = new AdFeedInfo.Builder().action_dict(Collections.singletonMap(
                AdActionField.AD_ACTION_FIELD_POSTER.getValue(), action)).build().encode();

        QAdFeedDetailTitbitsController controller =
                new QAdFeedDetailTitbitsController(RuntimeEnvironment.getApplication(), 0, false);
        // mAdFeedInfo is assigned directly, which works because the test shares the controller's
        // package.
        controller.mAdFeedInfo = AdFeedInfo.ADAPTER.decode(wire);

        assertEquals("v5004", controller.getSdtfrom(AdActionField.AD_ACTION_FIELD_POSTER));
        assertEquals("v1", controller.getVid(AdActionField.AD_ACTION_FIELD_POSTER));
        // action_dict has no entry for ACTION_BTN, so this lookup has to come back as "" rather
        // than null.
        assertEquals("", controller.getSdtfrom(AdActionField.AD_ACTION_FIELD_ACTION_BTN));
    }

    @Test
    public void aTransparentButtonBackgroundStaysTransparent() {
        // UtilsConfig is given the application before the controller and the colour parsing run.
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        QAdFeedDetailTitbitsController controller =
                new QAdFeedDetailTitbitsController(RuntimeEnvironment.getApplication(), 0, false);
        QAdHighLightBtnController highLight = new QAdHighLightBtnController(null, null, 0, null, null);
        controller.setBgColorNormal(0x00FFFFFF, highLight);
        // 0x00FFFFFF has alpha 0. A result of 0xFFFFFFFF would mean the alpha byte was forced to
        // opaque, and comparing the parsed int catches that.
        assertEquals(0x00FFFFFF, ColorUtils.parseColor(highLight.mBgColorNormal));
    }
}
