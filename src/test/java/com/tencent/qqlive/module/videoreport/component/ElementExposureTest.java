/*
 * Tests element exposure reporting: every ReportEvent from a DTReportComponent reporter is
 * collected into events, and sent(eventId) pulls out the params of one event type. Before each
 * test, reporting starts, an activity is fully set up and given the page id "home"; after each
 * test the activity is torn down. Each test builds views, pumps the main looper or calls a
 * traverse method, and then counts "imp" and "imp_end" events for the elements involved.
 */
package com.tencent.qqlive.module.videoreport.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.common.ReportEvent;
import com.tencent.qqlive.module.videoreport.constants.EndExposurePolicy;
import com.tencent.qqlive.module.videoreport.dtreport.DTReportComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ElementExposureTest {
    /**
     * Filled by the reporter in the component built in start(), in report order; tests only read
     * it.
     */
    private final List<ReportEvent> events = new ArrayList<>();
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void start() {
        // No param provider is passed; addReporter routes each ReportEvent straight into events.
        VideoReport.startWithComponent(RuntimeEnvironment.getApplication(),
                DTReportComponent.builder(null).addReporter(events::add).build());
        VideoReport.setReportEnabled(true);
        // setup() runs the activity through create, start, resume and visible, so a page can be
        // detected as soon as content is set.
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        VideoReport.setPageId(activity, "home");
    }

    @After
    public void stop() {
        // Runs the remaining lifecycle steps on the activity created in start().
        controller.pause().stop().destroy();
    }

    /**
     * Returns the params of every event with the given id, in the order they were reported; the
     * list is empty if there are none.
     */
    private List<Map<String, Object>> sent(String eventId) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (ReportEvent event : events) {
            if (event.eventId.equals(eventId)) {
                found.add(event.params);
            }
        }
        return found;
    }

    @Test
    public void elementShownInPageIsExposedWithItsTreeParams() {
        FrameLayout list = new FrameLayout(activity);
        View card = new View(activity);
        VideoReport.setElementParams(list, Collections.singletonMap("tab", "rec"));
        VideoReport.setElementId(card, "card");
        VideoReport.setElementParams(card, Collections.singletonMap("pos", "2"));
        // REPORT_ALL makes hiding the card produce an "imp_end" event, which the end of this test
        // counts.
        VideoReport.setElementEndExposePolicy(card, EndExposurePolicy.REPORT_ALL);
        list.addView(card, new ViewGroup.LayoutParams(100, 100));
        activity.setContentView(list);
        // Lets the posted layout and exposure work run, so the first "imp" exists before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        // The exposure params hold the card's own id and params plus "tab", which comes from its
        // parent list.
        Map<String, Object> imp = sent("imp").get(0);
        assertEquals("card", imp.get("eid"));
        assertEquals("2", imp.get("pos"));
        assertEquals("rec", imp.get("tab"));
        // getElementInfo returns the same tree params and adds the current page under "cur_pg".
        Map<String, Object> info = VideoReport.getElementInfo(card);
        assertEquals("card", info.get("eid"));
        assertEquals("rec", info.get("tab"));
        assertEquals("home", ((Map<?, ?>) info.get("cur_pg")).get("pgid"));

        // Trace: hiding then traversing ends the exposure (1 imp_end); showing then traversing
        // exposes again (2 imp); the third traverse finds nothing changed, so both counts stay.
        card.setVisibility(View.GONE);
        VideoReport.traverseExposure();
        card.setVisibility(View.VISIBLE);
        VideoReport.traverseExposure();
        VideoReport.traverseExposure();
        assertEquals(1, sent("imp_end").size());
        assertEquals(2, sent("imp").size());
    }

    @Test
    public void elementInAWindowBeneathItsPageIsNotExposed() {
        // The dialog's window lies above the activity's, and its content becomes the page "sheet".
        Dialog dialog = new Dialog(activity);
        FrameLayout sheet = new FrameLayout(activity);
        dialog.setContentView(sheet);
        VideoReport.setPageId(sheet, "sheet");
        dialog.show();
        FrameLayout list = new FrameLayout(activity);
        View card = new View(activity);
        VideoReport.setElementId(card, "card");
        // The card starts out gone, so the first idle exposes nothing and only the later change to
        // visible is tested.
        card.setVisibility(View.GONE);
        list.addView(card, new ViewGroup.LayoutParams(100, 100));
        // Makes the sheet the list's logical parent even though the list sits in the activity's
        // view tree.
        VideoReport.setLogicParent(list, sheet);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();

        // the list belongs to the sheet, whose window covers the activity's
        card.setVisibility(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        // An explicit traversal from the list still finds no visible exposure, because its page's
        // window covers the activity.
        VideoReport.traversePage(list);
        assertEquals(0, sent("imp").size());
    }

    @Test
    public void scrollingAListExposesTheElementScrolledIntoView() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                FrameLayout item = new FrameLayout(parent.getContext());
                // The 5100-pixel item with a 100-pixel card pinned to its bottom puts the card's
                // top 5000 pixels down, so nothing is exposed until the list scrolls.
                item.setLayoutParams(new ViewGroup.LayoutParams(100, 5100));
                View card = new View(parent.getContext());
                item.addView(card, new FrameLayout.LayoutParams(100, 100, Gravity.BOTTOM));
                VideoReport.setElementId(card, "card");
                return new RecyclerView.ViewHolder(item) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        // Scroll exposure reporting must be enabled for scrolling alone to trigger an exposure
        // check on this list.
        VideoReport.enableScrollExposureReport(list, true);
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, sent("imp").size());

        // Scrolling 5000 pixels brings the card into view; the assertion right after it, with no
        // idle or traverse, expects the exposure to be reported while the scroll is handled.
        list.scrollBy(0, 5000);
        assertEquals("card", sent("imp").get(0).get("eid"));
    }
}
