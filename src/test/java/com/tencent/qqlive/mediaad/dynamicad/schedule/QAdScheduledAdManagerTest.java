/*
 * Checks that a commodity voucher scheduled ad passed to QAdScheduledAdManager.onAdLoadSuccess is
 * shown once, through the service provider's setRewardCarouselView, with the reward's carousel
 * duration and a VerticalCarouselView. The test installs its own provider to capture the params
 * and uses a real activity as the manager's context.
 */
package com.tencent.qqlive.mediaad.dynamicad.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;

import com.tencent.qqlive.mediaad.view.carousel.VerticalCarouselView;
import com.tencent.qqlive.protocol.pb.CarouselCard;
import com.tencent.qqlive.protocol.pb.CommodityVoucherReward;
import com.tencent.qqlive.protocol.pb.ScheduledAd;
import com.tencent.qqlive.protocol.pb.ScheduledAdType;
import com.tencent.qqlive.qadconfig.init.QAdDefaultServiceProvider;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;
import com.tencent.qqlive.qadcore.data.AdRewardCarouselParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** A scheduled voucher ad from the server is shown as the feed player's carousel tip through the host. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QAdScheduledAdManagerTest {

    @Test
    public void voucherAdIsHandedToHostAsCarousel() {
        Application app = RuntimeEnvironment.getApplication();
        List<AdRewardCarouselParams> shown = new ArrayList<>();
        // Overrides only the carousel hook; every call is recorded and answered with a tips id.
        QADUtilsConfig.setData(new QAdBuildConfigInfo.Builder().application(app).build(), new QAdDefaultServiceProvider() {
            @Override
            public String setRewardCarouselView(AdRewardCarouselParams params) {
                shown.add(params);
                return "tips-1";
            }
        });
        // updateContext gets a created, started and resumed activity before the ad arrives.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CarouselCard card = new CarouselCard.Builder().tips("voucher").build();
        CommodityVoucherReward reward = new CommodityVoucherReward.Builder()
                .carousel_infos(Arrays.asList(card, card)).carousel_duration(5000L).show_num(2).build();
        ScheduledAd ad = new ScheduledAd.Builder()
                .scheduled_ad_type(ScheduledAdType.SCHEDULED_AD_TYPE_COMMODITY_VOUCHER_REWARD)
                .commodity_voucher_reward(reward).next_request_interval(60000L).build();

        // The manager is the shared instance from getInstance, not one made for this test.
        QAdScheduledAdManager manager = QAdScheduledAdManager.getInstance();
        manager.updateContext(activity);
        manager.onAdLoadSuccess(Collections.singletonList(ad));

        assertEquals(1, shown.size());
        assertEquals(5000, shown.get(0).getShowDuration());
        // The cast makes the test fail if the view is of any other type.
        assertNotNull((VerticalCarouselView) shown.get(0).getCarouselView());
    }
}
