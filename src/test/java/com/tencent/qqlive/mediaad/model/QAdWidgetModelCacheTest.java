/*
 * Checks that the widget model stores ad responses and reads them back per request. The first test
 * saves and reads the cache directly. The second drives doRequest twice and counts listener
 * callbacks marked as cache loads. Each test first hands the utility configs the Robolectric
 * application before building a model.
 */
package com.tencent.qqlive.mediaad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsidePreloadAdResponse;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;
import com.tencent.qqlive.utils.UtilsConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class QAdWidgetModelCacheTest {

    @Test
    public void savedResponseIsReadBackAndRateCacheStaysSeparate() {
        Application app = RuntimeEnvironment.getApplication();
        // Both config calls run before the model is created, so the model's cache code finds an
        // application context.
        UtilsConfig.setData(app, false, 1, "1");
        QADUtilsConfig.setData(new QAdBuildConfigInfo.Builder().application(app).build(), null);
        QAdWidgetModel model = new QAdWidgetModel(null);

        AdInsidePreloadAdRequest request = new AdInsidePreloadAdRequest();
        AdInsidePreloadAdRequest rateRequest = new AdInsidePreloadAdRequest();
        // This request differs from the plain one only in adType.
        rateRequest.adType = 17;
        AdInsidePreloadAdResponse response = new AdInsidePreloadAdResponse();
        response.adCookie = "cookie_1";
        model.saveAdResponseToCache(request, response);

        assertEquals("cookie_1", model.readAdResponseFromCache(request).adCookie);
        // A request with another adType reads nothing back, so the saved entry is tied to the
        // request's type.
        assertNull(model.readAdResponseFromCache(rateRequest));
    }

    @Test
    public void forcedRequestSkipsTheResponseHeldFromACachedLoad() {
        Application app = RuntimeEnvironment.getApplication();
        UtilsConfig.setData(app, false, 1, "1");
        QADUtilsConfig.setData(new QAdBuildConfigInfo.Builder().application(app).build(), null);
        int[] cacheHits = new int[1];
        // The listener counts only callbacks whose isCache flag is true.
        QAdWidgetModel model = new QAdWidgetModel((errCode, isCache, data) -> {
            if (isCache) {
                cacheHits[0]++;
            }
        });
        AdInsidePreloadAdRequest request = new AdInsidePreloadAdRequest();
        model.saveAdResponseToCache(request, new AdInsidePreloadAdResponse());

        // The call with false delivers the saved response as a cache load. The call with true must
        // not report it again, so exactly one cache callback is counted.
        model.doRequest(request, false);
        model.doRequest(request, true);

        assertEquals(1, cacheHits[0]);
    }
}
