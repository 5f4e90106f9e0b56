/*
 * Builds protobuf splash orders with message builders and checks the JCE banner that
 * OVBSplashBannerConvert.getJceBanner makes from them. The first test passes the order through
 * ADAPTER encode and decode before converting it. The second converts the order as built in
 * memory. Both orders nest a hot-area banner item inside interaction info of the banner type,
 * under layer_info and ui_info.
 */
package com.tencent.qqlive.ovbsplash.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.ona.protocol.jce.SplashAdActionBanner;
import com.tencent.qqlive.protocol.pb.AdArea;
import com.tencent.qqlive.protocol.pb.SplashAdActionBannerItem;
import com.tencent.qqlive.protocol.pb.SplashAdBannerAnimation;
import com.tencent.qqlive.protocol.pb.SplashAdBannerAnimationType;
import com.tencent.qqlive.protocol.pb.SplashAdBannerBaseItem;
import com.tencent.qqlive.protocol.pb.SplashAdBannerHotArea;
import com.tencent.qqlive.protocol.pb.SplashAdBannerHotBaseItem;
import com.tencent.qqlive.protocol.pb.SplashAdBannerType;
import com.tencent.qqlive.protocol.pb.SplashAdInteractionInfo;
import com.tencent.qqlive.protocol.pb.SplashAdInteractionType;
import com.tencent.qqlive.protocol.pb.SplashAdOrder;
import com.tencent.qqlive.protocol.pb.SplashAdUIInfo;
import com.tencent.qqlive.protocol.pb.SplashAdUILayerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * A PB splash order from the server (encoded and decoded as on the wire) gives the JCE action
 * banner with the base and hot-area items of its banner style.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OVBSplashBannerConvertTest {

    @Test
    public void hotAreaBannerOfReceivedOrderIsConverted() throws Exception {
        // Each margin and height is a distinct number (base 40/12/56, hot area 30/8/90), so each
        // assert shows which source field the converter read.
        SplashAdBannerBaseItem base = new SplashAdBannerBaseItem.Builder()
                .background_color("#FF0000")
                .area(new AdArea.Builder().margin_bottom(40).margin_left(12).height(56).build())
                .build();
        SplashAdBannerHotBaseItem hot = new SplashAdBannerHotBaseItem.Builder()
                .hot_area(new AdArea.Builder().margin_bottom(30).margin_left(8).height(90).build())
                .build();
        SplashAdActionBannerItem bannerItem = new SplashAdActionBannerItem.Builder()
                .type(SplashAdBannerType.BANNER_TYPE_HOT_AREA)
                .bannerHotArea(new SplashAdBannerHotArea.Builder().base_item(base).hot_base_item(hot).build())
                .build();
        SplashAdUIInfo uiInfo = new SplashAdUIInfo.Builder()
                .splash_interaction_info(new SplashAdInteractionInfo.Builder()
                        .interaction_type(SplashAdInteractionType.SPLASH_AD_INTERACTION_TYPE_BANNER)
                        .action_banner_item(bannerItem)
                        .build())
                .build();
        SplashAdOrder sent = new SplashAdOrder.Builder()
                .layer_info(new SplashAdUILayerInfo.Builder().ui_info(uiInfo).build())
                .build();
        // Encoding and then decoding hands the converter a message parsed from bytes, as it would
        // arrive from the server, rather than the builder's own objects.
        SplashAdOrder received = SplashAdOrder.ADAPTER.decode(SplashAdOrder.ADAPTER.encode(sent));

        SplashAdActionBanner banner = OVBSplashBannerConvert.getJceBanner(received);

        assertTrue(banner.enable);
        // Style 2 is the value the test expects for BANNER_TYPE_HOT_AREA.
        assertEquals(2, banner.splashBannerStyle);
        assertEquals("#FF0000", banner.bannerBgColor);
        assertEquals(40f, banner.bannerMarginBottom, 0f);
        assertEquals(56f, banner.bannerHeight, 0f);
        // The hot-area values must come from hot_base_item and not from the base item's area.
        assertEquals(30f, banner.hotAreaMarginBottom, 0f);
        assertEquals(90f, banner.hotAreaHeight, 0f);
    }

    @Test
    public void iconAndFlashAnimationsKeepTheKeysTheBannerViewsRead() {
        // Keys are the protobuf animation type values. The high-flash entry is built empty, so the
        // test also checks that an entry with no fields is carried over.
        Map<Integer, SplashAdBannerAnimation> animations = new HashMap<>();
        animations.put(SplashAdBannerAnimationType.BANNER_ANIMATION_TYPE_ICON.getValue(),
                new SplashAdBannerAnimation.Builder().icon_zip_url("https://example.com/icon.zip").build());
        animations.put(SplashAdBannerAnimationType.BANNER_ANIMATION_TYPE_HIGH_FLASH.getValue(),
                new SplashAdBannerAnimation.Builder().build());
        // Only hot_base_item is set and base_item is left out, so the converter must cope with a
        // banner that has no base item.
        SplashAdActionBannerItem bannerItem = new SplashAdActionBannerItem.Builder()
                .type(SplashAdBannerType.BANNER_TYPE_HOT_AREA)
                .bannerHotArea(new SplashAdBannerHotArea.Builder()
                        .hot_base_item(new SplashAdBannerHotBaseItem.Builder().animation_dict(animations).build())
                        .build())
                .build();
        SplashAdOrder order = new SplashAdOrder.Builder()
                .layer_info(new SplashAdUILayerInfo.Builder().ui_info(new SplashAdUIInfo.Builder()
                        .splash_interaction_info(new SplashAdInteractionInfo.Builder()
                                .interaction_type(SplashAdInteractionType.SPLASH_AD_INTERACTION_TYPE_BANNER)
                                .action_banner_item(bannerItem)
                                .build())
                        .build()).build())
                .build();

        // No encode or decode step here: the order is converted as built.
        SplashAdActionBanner banner = OVBSplashBannerConvert.getJceBanner(order);

        // the icon view reads key 0, the flash view key 1 (JCE BannerAnimationType)
        assertEquals("https://example.com/icon.zip", banner.bannerAnimationList.get(0).iconZipUrl);
        // containsKey is enough here, because the flash entry has no content to compare.
        assertTrue(banner.bannerAnimationList.containsKey(1));
    }
}
