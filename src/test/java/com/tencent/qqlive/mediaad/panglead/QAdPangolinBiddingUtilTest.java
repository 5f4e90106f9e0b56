/*
 * Checks the bidding decision between one Pangle ad and one AMS order. A helper builds both sides
 * from two prices, runs the bidding on a response object and returns whether Pangle won, while the
 * response keeps the prices it recorded.
 */
package com.tencent.qqlive.mediaad.panglead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPangolinVideoInfo;

import java.lang.reflect.Proxy;
import java.util.Collections;

import ads.pangle.PangleVideoAd2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QAdPangolinBiddingUtilTest {

    /**
     * Builds a bidding-enabled Pangle info holding a single proxy ad priced at pangleEcpm, plus a
     * response holding one AMS item priced at amsEcpm, then returns the bidding result.
     */
    private static boolean pangleWins(double pangleEcpm, double amsEcpm, QAdInsideDynamicResponseInfo response) {
        PangleVideoAd2 ad = (PangleVideoAd2) Proxy.newProxyInstance(PangleVideoAd2.class.getClassLoader(),
                new Class<?>[]{PangleVideoAd2.class}, (proxy, method, args) -> {
                    if ("getPrice".equals(method.getName())) {
                        return pangleEcpm;
                    }
                    Class<?> type = method.getReturnType();
                    // Methods that return int or boolean get 0 or false, because a proxy that
                    // returns null for a primitive return type throws at the call site.
                    return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null;
                });
        AdPangolinVideoInfo videoInfo = new AdPangolinVideoInfo();
        videoInfo.enableBidding = true;
        QAdPangolinInfo pangolinInfo = new QAdPangolinInfo();
        pangolinInfo.setPangolinVideoInfo(videoInfo);
        pangolinInfo.setFeedAdList(Collections.singletonList(ad));
        AdInsideVideoItem item = new AdInsideVideoItem();
        item.orderItem = new AdOrderItem();
        item.orderItem.ecpm = amsEcpm;
        response.mVideoItemWrappers = Collections.singletonList(new AdVideoItemWrapper(item));
        return QAdPangolinBiddingUtil.bidding(pangolinInfo, response);
    }

    @Test
    public void higherPriceWinsAndTieGoesToAms() {
        QAdInsideDynamicResponseInfo response = new QAdInsideDynamicResponseInfo(0, null);
        // 13.0 beats 12.5, so Pangle wins, and the response records both prices.
        assertTrue(pangleWins(13.0, 12.5, response));
        assertEquals(13.0, response.mPangleEcpm, 0);
        assertEquals(12.5, response.mAmsEcpm, 0);
        // With equal prices of 12.5 Pangle does not win, so a tie goes to the AMS order; a fresh
        // response is used so the first case's prices do not carry over.
        assertFalse(pangleWins(12.5, 12.5, new QAdInsideDynamicResponseInfo(0, null)));
    }
}
