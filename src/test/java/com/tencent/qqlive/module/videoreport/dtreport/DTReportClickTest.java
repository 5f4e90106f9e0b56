/*
 * Tests the DT reporting pipeline end to end. start() builds a component whose IDTReport sink
 * saves each event's params by event code, with a proxy param provider that adds "pt" and
 * REPORT_ALL click and exposure policies. One test checks that a click merges element, caller,
 * public and provider params with a "cur_pg" map; the other checks an activity page's app and page
 * in/out events and that its element is exposed once.
 */
package com.tencent.qqlive.module.videoreport.dtreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.module.videoreport.PageParams;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.constants.ClickPolicy;
import com.tencent.qqlive.module.videoreport.constants.ExposurePolicy;
import com.tencent.qqlive.module.videoreport.dtreport.api.IDTParamProvider;
import com.tencent.qqlive.module.videoreport.dtreport.api.IDTReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DTReportClickTest {

    /**
     * Keyed by event code, so a later event with the same code replaces the earlier one.
     */
    private final Map<String, Map<String, ?>> sent = new HashMap<>();

    /**
     * Suppressed because the proxy casts args[0] to a typed map without a check.
     */
    @SuppressWarnings("unchecked")
    private Application start() {
        IDTReport sink = new IDTReport() {
            @Override
            public boolean dtEvent(Object view, String eventCode, Map<String, String> params, boolean isRealtime) {
                sent.put(eventCode, params);
                return true;
            }

            @Override
            public boolean dtEvent(Object view, String eventCode, Map<String, String> params, boolean isRealtime, String appKey) {
                // The appKey overload delegates to the four-argument one, so either path records
                // into sent.
                return dtEvent(view, eventCode, params, isRealtime);
            }
        };
        // The app's provider adds its dynamic params to the public ones; this one adds "pt".
        IDTParamProvider provider = (IDTParamProvider) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IDTParamProvider.class}, (proxy, method, args) -> {
                    // Only this method does anything: it writes "pt" into the map it is given, so
                    // that value appears among the params of the events.
                    if (method.getName().equals("setNonRealtimePublicDynamicParams")) {
                        ((Map<String, Object>) args[0]).put("pt", "8");
                    }
                    return null;
                });
        Application app = RuntimeEnvironment.getApplication();
        // The provider and sink must be installed before reporting is enabled and before any page
        // or element is tagged.
        VideoReport.startWithComponent(app, DTReportComponent.builder(provider)
                .dtReport(sink).elementClickPolicy(ClickPolicy.REPORT_ALL)
                .elementExposePolicy(ExposurePolicy.REPORT_ALL).build());
        VideoReport.setReportEnabled(true);
        return app;
    }

    @Test
    public void clickInPageCarriesPageAndElementParams() {
        Application app = start();
        // Public params are merged into every event, so "unicom_free" is expected in the click
        // params.
        VideoReport.setPublicParam("unicom_free", "-1");
        FrameLayout page = new FrameLayout(app);
        View button = new View(app);
        page.addView(button);
        VideoReport.setPageId(page, "home");
        VideoReport.setPageParams(page, new PageParams(Collections.singletonMap("tab", "rec")));
        VideoReport.setElementId(button, "play_btn");
        VideoReport.setElementParams(button, Collections.singletonMap("pos", "3"));

        // The caller's "act" param is expected at the top level of the event, next to the
        // element's "pos".
        VideoReport.reportEvent("clck", button, Collections.singletonMap("act", "tap"));

        Map<String, ?> params = sent.get("clck");
        assertEquals("play_btn", params.get("eid"));
        assertEquals("3", params.get("pos"));
        assertEquals("tap", params.get("act"));
        assertEquals("-1", params.get("unicom_free"));
        assertEquals("8", params.get("pt"));
        // "cur_pg" holds the page id under "pgid" together with the page params, and nothing else.
        Map<String, Object> curPage = new HashMap<>();
        curPage.put("pgid", "home");
        curPage.put("tab", "rec");
        assertEquals(curPage, params.get("cur_pg"));
    }

    @Test
    public void activityPageReportsInOutAndExposesItsElementsOnce() {
        start();
        // Only created here, so the content view and ids are in place before start and resume make
        // the page visible.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        Activity activity = controller.get();
        View card = new View(activity);
        activity.setContentView(card, new ViewGroup.LayoutParams(100, 100));
        VideoReport.setPageId(activity, "detail");
        VideoReport.setElementId(card, "card");
        controller.start().resume().visible();
        shadowOf(Looper.getMainLooper()).idle();

        VideoReport.traverseExposure();
        // remove() clears the first exposure, so the check that follows shows the second traversal
        // did not expose the card again.
        assertEquals("card", sent.remove("imp").get("eid"));
        VideoReport.traverseExposure();
        // Pausing and stopping should produce "pgout" and "appout", just as start and resume
        // produced "appin" and "pgin".
        controller.pause().stop();

        assertTrue(sent.containsKey("appin"));
        assertEquals("detail", ((Map<?, ?>) sent.get("pgin").get("cur_pg")).get("pgid"));
        assertFalse(sent.containsKey("imp"));
        assertTrue(sent.containsKey("pgout"));
        assertTrue(sent.containsKey("appout"));
    }
}
