/*
 * Checks that a play error on a loaded Pangle video ad reports a terminal exposure failure for
 * that ad. A proxy ad supplies price, duration and view. An anonymous subclass pins the ad type
 * and empties doLoadAd. The VideoReport interceptor captures the parameters of the one event under
 * test, and the main looper is idled so that reports posted there arrive before the assertions.
 */
package com.tencent.qqlive.mediaad.panglead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import ads.pangle.PangleVideoAd2;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.VideoReportConfig;
import com.tencent.qqlive.ona.protocol.jce.AdPangolinVideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class QAdBasePangolinVideoImplTest {

    /** A loaded video ad with the given price. */
    private static PangleVideoAd2 videoAd(double price) {
        // Builds a dynamic proxy of the ad interface that reports video mode, a 15-second
        // duration, the given price and a new view; every other method answers null.
        Application app = RuntimeEnvironment.getApplication();
        return (PangleVideoAd2) Proxy.newProxyInstance(PangleVideoAd2.class.getClassLoader(),
                new Class<?>[]{PangleVideoAd2.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getImageMode":
                            return QAdPangolinConstant.PangolinVideoAdMode.VIDEO;
                        case "getVideoDuration":
                            return 15d;
                        case "getPrice":
                            return price;
                        case "getAdView":
                            return new View(app);
                        default:
                            return null;
                    }
                });
    }

    @Test
    public void playErrorReportsTheFailedAdsExposureFailure() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Map<String, Object>> events = new ArrayList<>();
        VideoReport.init(app, VideoReportConfig.getInstance());
        // Only the exposure-failure event's parameter maps are kept; all other event names are
        // dropped.
        VideoReport.setEventInterceptor((eventObject, eventName, eventParams) -> {
            if ("adfunnel_playbox_terminal_fail_exposure_midpost".equals(eventName)) {
                events.add(eventParams);
            }
        });
        VideoReport.setReportEnabled(true);
        AdPangolinVideoInfo videoInfo = new AdPangolinVideoInfo();
        // 30 is above the proxy's 15-second video duration.
        videoInfo.maxVideoDuration = 30;
        QAdPangolinInfo info = new QAdPangolinInfo();
        info.setPangolinVideoInfo(videoInfo);
        info.setFeedAdList(Collections.singletonList(videoAd(12.5)));
        // Ad type 3 is fixed, and doLoadAd is left empty so no real load runs after loadAd.
        QAdBasePangolinVideoImpl ad = new QAdBasePangolinVideoImpl() {
            @Override
            public int getAdType() {
                return 3;
            }

            @Override
            public void doLoadAd(QAdPangolinInfo pangolinInfo) {
            }
        };
        ad.updatePlayerView(new FrameLayout(app));
        ad.loadAd(info);

        // Error code 7 is the value later expected as report_status.
        ad.onAdPlayError(7);
        // Runs the tasks queued on the main looper, so reports posted there reach the interceptor
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        // Two matching events are expected. The first carries udf_kv with the proxy price 12.5 as
        // the string "12.5" and the error code 7 as the status.
        assertEquals(2, events.size());
        Map<?, ?> params = (Map<?, ?>) events.get(0).get("udf_kv");
        assertEquals("12.5", params.get("ad_report_params"));
        assertEquals(7, params.get("report_status"));
    }
}
