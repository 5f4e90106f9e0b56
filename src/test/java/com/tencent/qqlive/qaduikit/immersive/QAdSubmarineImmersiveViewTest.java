/*
 * Builds an immersive-poster feed item and hands it to the controller as the feed does. The test
 * then checks the shown action text and a layout rule on the video root. The poster is packed into
 * the feed info's data through PBParseUtils.makeAny, with data type
 * AD_FEED_DATA_TYPE_IMMERSIVE_POSTER. The controller receives that info together with a data
 * helper made from the same info.
 */
package com.tencent.qqlive.qaduikit.immersive;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.qqlive.immersivead.QAdImmersiveViewDataHelper;
import com.tencent.qqlive.immersivead.QAdSubmarineImmersiveViewController;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.utils.UtilsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The home feed's immersive ad: its view is built and takes the ad's data as the feed controller hands it. */
@RunWith(RobolectricTestRunner.class)
public class QAdSubmarineImmersiveViewTest {

    @Test
    public void adViewShowsTheFeedAdsActionButton() {
        Context context = RuntimeEnvironment.getApplication();
        UtilsConfig.setData(context, false, 1, "1");
        // Only action_button.action_title.first_title is filled, and the test expects that title
        // to reach the card.
        AdImmersivePoster poster = new AdImmersivePoster.Builder()
                .action_button(new AdActionButton.Builder()
                        .action_title(new AdActionTitle.Builder().first_title("Learn more").build()).build())
                .build();
        // The data type says the packed data is an immersive poster, matching the class passed to
        // makeAny.
        AdFeedInfo info = new AdFeedInfo.Builder().data_type(AdFeedDataType.AD_FEED_DATA_TYPE_IMMERSIVE_POSTER)
                .data(PBParseUtils.makeAny(AdImmersivePoster.class, poster)).build();

        QAdSubmarineImmersiveView view = new QAdSubmarineImmersiveView(context);
        new QAdSubmarineImmersiveViewController(view, context).onNodeDataUpdate(info, new QAdImmersiveViewDataHelper(info));
        // Runs any work queued on the main looper during the update before the views are read.
        ShadowLooper.idleMainLooper();

        // The lookup is scoped to the three-card layout, so the check reads that card's action
        // text.
        TextView action = view.findViewById(R.id.submarine_three_card_layout).findViewById(R.id.action_text);
        assertEquals("Learn more", action.getText().toString());
        // the video root is laid out by the ad view itself, 16:9 of the window's height
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) view.findViewById(R.id.immersive_video_root)
                .getLayoutParams()).getRule(RelativeLayout.CENTER_HORIZONTAL));
    }
}
