package com.tencent.qqlive.qadsplash.cache;

import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadResponse;
import com.tencent.qqlive.qadsplash.preload.SplashPreloadModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The splash start asks the cached preload response whether any order can play.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class SplashAdOrderUtilsTest {

    @Test
    public void longTermOrdersWithoutDailyIndicesCountAsOrdersToPlay() {
        AdEnvironment.init(RuntimeEnvironment.getApplication(), true, 0, "", null, "");
        // The server answered with long-term orders only, so the response carries no index list.
        SplashAdPreloadResponse response = new SplashAdPreloadResponse();
        response.longTermOrders = new ArrayList<>();
        response.longTermOrders.add(new SplashAdPreloadAdProperty());
        new SplashPreloadModel("splash").onProtocolRequestFinish(0, 0, null, response);

        assertTrue(SplashAdOrderUtils.hasOrdersToPlay());
    }
}
