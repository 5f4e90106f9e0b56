/*
 * Drives the ad click and rendering paths under Robolectric, using a built order item whose click
 * report URL carries placeholder macros. The click tests build an action of a given type with
 * AdActionConverter, fetch its handler from ActionHandlerFactory and call doClick on a started
 * activity. They then check the next started intent and the action ids a listener got. The render
 * tests wrap an image poster feed in a detail response, render it into a RecyclerView laid out at
 * 1080 by 1920, and inspect the cell. Each test calls initAds first to set the log printer and
 * UtilsConfig.
 */
package com.tencent.videolite.android.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.tencent.qqlive.protocol.pb.AdAction;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedDetailInfo;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdMarkLabel;
import com.tencent.qqlive.protocol.pb.AdMarkLabelType;
import com.tencent.qqlive.protocol.pb.AdPoster;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.ad.data.DetailAdResult;
import trpc.video_app_lite.video_ad_detail.DetailADResponse;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.protocol.pb.AdDownloadType;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportList;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.qadcore.view.QADLandingPageActivity;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.videolite.android.ad.action.ActionHandlerFactory;
import com.tencent.videolite.android.ad.action.converter.AdActionConverter;
import com.tencent.videolite.android.ad.action.handler.ActionHandler;
import com.tencent.videolite.android.ad.action.message.ActionMessage;
import com.tencent.videolite.android.ad.action.params.ActionParams;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;
import com.tencent.videolite.android.ad.report.datamodel.AdStandardClickReportInfo;
import com.tencent.videolite.android.component.log.LogPrinter;
import com.tencent.videolite.android.component.log.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pins SDK 35 and uses the plain Application class, so the app's own start-up never runs and
 * initAds sets up what the tests need.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class AdClickTest {

    /**
     * The four macros are filled when the click report is built: act with the action id passed in,
     * rt with a return type, cid with the request id and x with the touch-down X.
     */
    private static final String CLICK_URL =
            "http://click.example/c?act=__ACT_TYPE__&rt=__RETURN_TYPE__&cid=__CLICK_ID__&x=__DOWN_X__";

    @Test
    public void anH5ClickSendsTheFilledClickReportAndOpensTheLandingPage() {
        Application app = RuntimeEnvironment.getApplication();
        initAds(app);

        // The order carries a click report list whose one URL is CLICK_URL.
        AdOrderItem order = order("oid1");
        AdWebAction web = new AdWebAction.Builder().url("https://land.example/page").build();
        // The H5 payload travels as an Any holding the encoded AdWebAction bytes under its type
        // name; the landing URL asserted below comes from it.
        AdAction action = new AdAction.Builder()
                .action_type(AdActionType.AD_ACTION_TYPE_OPEN_H5)
                .data(new Any("AdWebAction", okio.ByteString.of(AdWebAction.ADAPTER.encode(web))))
                .build();
        // The request id rid and the action id 1014 passed here are the same ones passed to the
        // click report below, so params and report agree.
        ActionParams params = AdActionConverter.buildActionParams(action, null, order, 103, "rid", 1, 1014, false);
        AdStandardClickReportInfo.ClickExtraInfo touch = new AdStandardClickReportInfo.ClickExtraInfo();
        touch.downX = 12;
        // With downX 12 and action id 1014, the macros become act=1014, cid=rid and x=12, and rt
        // is filled as 2.
        AdReportBase report = AdActionConverter.buildClickReportInfo(order, "rid", touch, false, 1014, false);
        assertEquals("http://click.example/c?act=1014&rt=2&cid=rid&x=12", report.getUrl());

        // The handler is picked by the action type that the converter copied from the AdAction.
        ActionHandler handler = ActionHandlerFactory.getHandler(params.actionType);
        final List<Integer> events = new ArrayList<>();
        // Records each message's action id; this click must emit 10001 and 14 among them.
        handler.setListener(new ActionHandler.ActionListener() {
            @Override
            public void onEvent(ActionMessage msg) {
                events.add(msg.getActionId());
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // doClick with the filled report starts the landing page from this activity.
        handler.doClick(activity, params, report, null);

        // Robolectric records started intents instead of launching them, so the next one is the
        // landing page intent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(QADLandingPageActivity.class.getName(), opened.getComponent().getClassName());
        // The extras carry the landing URL from the AdWebAction and the order id.
        assertEquals("https://land.example/page", opened.getStringExtra("AD_LANDING_PAGE_URL"));
        assertEquals("oid1", opened.getStringExtra("landing_page_oid"));
        assertTrue(events.contains(10001));
        assertTrue(events.contains(14));
    }

    @Test
    public void aDownloadClickThatIsNotAnAppDownloadOpensItsDownloadPage() {
        initAds(RuntimeEnvironment.getApplication());
        AdOrderItem order = order("oid3");
        // A YYB download with a package name and a URL; the assertions below show the click opens
        // the download URL as a landing page.
        AdDownloadAction download = new AdDownloadAction.Builder()
                .download_type(AdDownloadType.AD_DOWNLOAD_TYPE_YYB)
                .package_name("com.example.game")
                .download_url("https://dl.example/game.apk")
                .build();
        AdAction action = new AdAction.Builder()
                .action_type(AdActionType.AD_ACTION_TYPE_DOWNLOAD)
                .data(new Any("AdDownloadAction", okio.ByteString.of(AdDownloadAction.ADAPTER.encode(download))))
                .build();
        // Here the action id is 1021 and the last flag is true; the report below reuses 1021 and
        // gets no touch info.
        ActionParams params = AdActionConverter.buildActionParams(action, null, order, 103, "rid", 1, 1021, true);
        ActionHandler handler = ActionHandlerFactory.getHandler(params.actionType);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler.doClick(activity, params, AdActionConverter.buildClickReportInfo(order, "rid", null, false, 1021, false), null);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        // The download URL arrives under the same landing-page extra as an H5 URL.
        assertEquals("https://dl.example/game.apk", opened.getStringExtra("AD_LANDING_PAGE_URL"));
    }

    @Test
    public void aDetailImagePosterAdRendersAsOneCellWithItsTitle() {
        // A device unpacks the app's native libraries into a folder of its own; the older image set-up's SoLoader needs one.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath();
        initAds(RuntimeEnvironment.getApplication());
        AdFeedImagePoster poster = new AdFeedImagePoster.Builder()
                .poster(new AdPoster.Builder().title("Game of the week").image_url("https://img.example/p.png").build())
                .build();
        // The poster goes in as an Any of its encoded bytes, and the data type tells the renderer
        // to read it as an image poster.
        AdFeedInfo feed = new AdFeedInfo.Builder()
                .data_type(AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER)
                .order_item(order("oid4"))
                .data(new Any("AdFeedImagePoster", okio.ByteString.of(AdFeedImagePoster.ADAPTER.encode(poster))))
                .build();
        DetailADResponse response = new DetailADResponse.Builder()
                .setAdFeedDetailInfo(new AdFeedDetailInfo.Builder().ad_feed_info(feed).build())
                .build();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        // renderAds puts the ad cell into the list. The measure and layout below give RecyclerView
        // a size so it creates and binds the child view; without them getChildAt(0) would be null.
        AdManager.getInstance().renderAds(new DetailAdResult(response), list, null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // One feed with one poster gives exactly one adapter item.
        assertEquals(1, list.getAdapter().getItemCount());
        TextView title = (TextView) list.getChildAt(0).findViewById(R.id.ay);
        assertEquals("Game of the week", title.getText().toString());
    }

    @Test
    public void aPosterWhoseMarkLabelHasNoPositionShowsTheLabel() {
        Application app = RuntimeEnvironment.getApplication();
        // Rendering a poster needs the same native library folder as the previous render test.
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getAbsolutePath();
        initAds(app);
        // A single-text label that never has a position set.
        AdMarkLabel label = new AdMarkLabel.Builder()
                .setMarkLabelType(AdMarkLabelType.AD_MARK_LABEL_TYPE_SINGLE_TEXT).setPrimeText("AD").build();
        AdFeedImagePoster poster = new AdFeedImagePoster.Builder()
                .poster(new AdPoster.Builder().title("Labelled").image_url("https://img.example/p.png")
                        .mark_label_list(Collections.singletonList(label)).build())
                .build();
        AdFeedInfo feed = new AdFeedInfo.Builder()
                .data_type(AdFeedDataType.AD_FEED_DATA_TYPE_IMAGE_POSTER)
                .order_item(order("oid6"))
                .data(new Any("AdFeedImagePoster", okio.ByteString.of(AdFeedImagePoster.ADAPTER.encode(poster))))
                .build();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Uses the same response wrapping and layout as the previous test, through the helper.
        RecyclerView list = renderPoster(activity, feed);

        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.aw).getVisibility());
    }

    @Test
    public void aClickWithoutReportOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        initAds(app);
        // An order with only an id has no click report list, so create returns null.
        AdOrderItem noClickReport = new AdOrderItem.Builder().setOrderId("oid2").build();
        assertEquals(null, AdStandardClickReportInfo.create(noClickReport, 1, null, false));

        AdAction action = new AdAction.Builder().action_type(AdActionType.AD_ACTION_TYPE_OPEN_H5).build();
        // The OPEN_H5 action here has no data payload, so there is no landing URL to carry.
        ActionParams params = AdActionConverter.buildActionParams(action, null, noClickReport, 103, "rid", 1, 1, false);
        final List<Integer> events = new ArrayList<>();
        // The handler is fetched for OPEN_JDH5 rather than the params' type, and doClick gets a
        // null report.
        ActionHandler handler = ActionHandlerFactory.getHandler(AdActionType.AD_ACTION_TYPE_OPEN_JDH5);
        handler.setListener(new ActionHandler.ActionListener() {
            @Override
            public void onEvent(ActionMessage msg) {
                events.add(msg.getActionId());
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        handler.doClick(activity, params, null, null);
        // Nothing is started, and the listener sees exactly one event, 15.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals(Collections.singletonList(15), events);
    }

    /**
     * What the program's start would have set: its app context (UtilsConfig) and, as its log
     * service (RAFT) is not started here, a log printer. AdSettings installs its components itself.
     */
    public static void initAds(Application app) {
        // Every print call is dropped and returns 0, and flush does nothing, so ad code can log
        // without a running log service.
        LogUtil.init(new LogPrinter() {
            @Override
            public int printDebug(String tag, String msg) {
                return 0;
            }

            @Override
            public void flush(long timeout) {
            }

            @Override
            public int printError(String tag, String msg) {
                return 0;
            }

            @Override
            public int printInfo(String tag, String msg) {
                return 0;
            }
        }, "test", false);
        UtilsConfig.setData(app, false, 1, "1");
    }

    /** Renders the feed's ad into a laid-out list on the activity. */
    static RecyclerView renderPoster(Activity activity, AdFeedInfo feed) {
        // The feed becomes the response's detail info, and DetailAdResult wraps the response for
        // renderAds.
        DetailADResponse response = new DetailADResponse.Builder()
                .setAdFeedDetailInfo(new AdFeedDetailInfo.Builder().ad_feed_info(feed).build())
                .build();
        RecyclerView list = new RecyclerView(activity);
        activity.setContentView(list);
        AdManager.getInstance().renderAds(new DetailAdResult(response), list, null);
        // The exact 1080 by 1920 specs followed by layout give RecyclerView a size, so it creates
        // the cell's child view before the caller looks at it.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static AdOrderItem order(String orderId) {
        // One click report whose single URL is CLICK_URL, stored under the click report type's int
        // value; without this entry AdStandardClickReportInfo.create returns null, as the
        // no-report test shows.
        AdReport click = new AdReport.Builder().report_urls(Collections.singletonList(CLICK_URL)).build();
        Map<Integer, AdReportList> dict = new HashMap<>();
        dict.put(AdReportType.AD_REPORT_TYPE_CLICK.getValue(),
                new AdReportList.Builder().report_list(Collections.singletonList(click)).build());
        Map<String, String> none = Collections.emptyMap();
        // Positional constructor: the order id and the report dict, then empty maps and nulls for
        // the other fields, the strings key and param, and an empty VR report map.
        return new AdOrderItem(orderId, dict, none, null, none, none, null, "key", "param", null, null,
                Collections.<Integer, com.tencent.qqlive.protocol.pb.AdVRReportList>emptyMap());
    }
}
