/*
 * Drives FeedImageRequestListener through image-pipeline callbacks, with named producers starting
 * and finishing, and checks the report maps it builds for an image-poster feed item. A successful
 * network fetch plus decode fills a main report (type 1) and a secondary report (type 2). With
 * VideoReport enabled, both are sent as ad_feed_image_load events from another thread. A failed
 * fetch leaves the size at -1 and the result at 0, and a feed item with no poster data gets no
 * report object.
 */
package com.tencent.qqlive.qadfeed.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdPoster;
import com.tencent.qqlive.protocol.pb.PosterPicType;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.VideoReportConfig;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FeedImageRequestListenerTest {

    /**
     * Builds the minimal image-poster feed: data type IMAGE_POSTER, an order item with report
     * param "p=1", and a WEBP poster wrapped into the data field by makeAny. The ad_report_param
     * and pic_type assertions read these values back.
     */
    private static AdFeedInfo imageFeed() {
        AdFeedImagePoster poster = new AdFeedImagePoster.Builder()
                .poster(new AdPoster.Builder().picType(PosterPicType.PIC_TYPE_WEBP).build()).build();
        return new AdFeedInfo.Builder()
                .data_type(AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER)
                .order_item(new AdOrderItem.Builder().setAdReportParam("p=1").build())
                .data(QAdPBParseUtils.makeAny(AdFeedImagePoster.class, poster))
                .build();
    }

    /**
     * VideoReport state is global, so reporting is turned off after each test to keep later tests
     * from sending events.
     */
    @After
    public void tearDown() {
        VideoReport.setReportEnabled(false);
    }

    @Test
    public void pipelineStepsFillTheMainAndSecondaryImageReports() throws Exception {
        // A CopyOnWriteArrayList is used because the interceptor adds from the reporting thread
        // while the test thread reads the size.
        final List<String> events = new CopyOnWriteArrayList<>();
        VideoReport.init((Application) RuntimeEnvironment.getApplication(), VideoReportConfig.getInstance());
        // Each event is recorded as its name plus the string form of its params, which the last
        // loop searches for "image_size=4".
        VideoReport.setEventInterceptor((eventObject, eventName, eventParams) ->
                events.add(eventName + " " + eventParams));
        VideoReport.setReportEnabled(true);
        FeedImageRequestListener listener = new FeedImageRequestListener("http://img/a.webp", imageFeed());

        // Every callback uses request id "r", tying the steps to one request. The fetch's extras
        // carry image_size as the string "5000".
        listener.onProducerStart("r", "NetworkFetchProducer");
        listener.onProducerFinishWithSuccess("r", "NetworkFetchProducer",
                Collections.singletonMap("image_size", "5000"));
        listener.onProducerStart("r", "DecodeProducer");
        listener.onProducerFinishWithSuccess("r", "DecodeProducer", null);
        listener.onFinalImageSet("r", null, null);

        Map<String, Object> main = listener.imageReport.getReportParams();
        assertEquals(1, main.get("report_type"));
        assertEquals("p=1", main.get("ad_report_param"));
        assertEquals(1, main.get("poster_type"));
        assertEquals(PosterPicType.PIC_TYPE_WEBP.getValue(), main.get("pic_type"));
        // The "5000" from the fetch extras comes out as 4L, so the listener scales the byte count
        // rather than storing it as given.
        assertEquals(4L, main.get("image_size"));
        assertEquals(1, main.get("result"));
        // Width stays -1 because onFinalImageSet received no image info.
        assertEquals(-1, main.get("width"));

        Map<String, Object> secondary = listener.imageReportSecondary.getReportParams();
        assertEquals(2, secondary.get("report_type"));
        assertEquals(4L, secondary.get("image_size"));
        assertEquals(1, secondary.get("result"));

        // Both are sent as VR events (on the IO thread).
        for (int i = 0; i < 50 && events.size() < 2; i++) {
            // Polls up to 50 times at 100 ms each, about five seconds, and stops early once two
            // events arrive. If they never arrive, the assertion fails instead of the test
            // hanging.
            Thread.sleep(100);
        }
        assertEquals(2, events.size());
        for (String event : events) {
            assertTrue(event, event.startsWith("ad_feed_image_load ") && event.contains("image_size=4"));
        }
    }

    @Test
    public void aFailedFetchIsReportedWithoutSizeAndAnItemWithoutPosterHasNoReport() {
        // VideoReport is not set up here; only the in-memory report maps are checked.
        FeedImageRequestListener listener = new FeedImageRequestListener("http://img/a.webp", imageFeed());
        listener.onProducerStart("r", "NetworkFetchProducer");
        listener.onProducerFinishWithFailure("r", "NetworkFetchProducer", new RuntimeException(), null);
        Map<String, Object> main = listener.imageReport.getReportParams();
        // A failed fetch gives no size, so image_size stays -1L and result is 0.
        assertEquals(-1L, main.get("image_size"));
        assertEquals(0, main.get("result"));

        AdFeedInfo noPoster = new AdFeedInfo.Builder()
                .data_type(AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER)
                .order_item(new AdOrderItem.Builder().build()).build();
        // With no data field the item has no poster, and the constructor leaves imageReport null.
        assertNull(new FeedImageRequestListener("u", noPoster).imageReport);
    }

    @Test
    public void anItemWithoutPosterLoadsItsImageWithoutReporting() {
        AdFeedInfo noPoster = new AdFeedInfo.Builder()
                .data_type(AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER)
                .order_item(new AdOrderItem.Builder().build()).build();
        // Every callback is still run on such a listener; it must not fail even though it has no
        // report to fill.
        FeedImageRequestListener listener = new FeedImageRequestListener("u", noPoster);
        listener.onProducerStart("r", "NetworkFetchProducer");
        listener.onProducerFinishWithSuccess("r", "NetworkFetchProducer",
                Collections.singletonMap("image_size", "5000"));
        listener.onFinalImageSet("r", null, null);
        assertNull(listener.imageReport);
    }
}
