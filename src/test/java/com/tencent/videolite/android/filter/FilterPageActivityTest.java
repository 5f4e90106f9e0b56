/*
 * Opens the filter page under the program's application. Every JceHttpPostTask is replaced by an
 * anonymous task that records the request's tag and answers at once with the response the test
 * built. The test builds a response with paging, one filter holding two filter items, and one data
 * item. It then starts the activity and idles the main looper, and checks that exactly one
 * VideoListRequest was sent and that the u9 list holds two items. Teardown puts the host's
 * instrumentation back.
 */
package com.tencent.videolite.android.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.tencent.submarine.application.SubmarineApplication;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.BaseTask;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.FilterOption;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;
import com.tencent.videolite.android.datamodel.litejce.VideoFilter;
import com.tencent.videolite.android.datamodel.litejce.VideoFilterItem;
import com.tencent.videolite.android.datamodel.litejce.VideoListRequest;
import com.tencent.videolite.android.datamodel.litejce.VideoListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter page, opened the way the host starts it (the program's application started): it asks for the channel's video list and
 * shows the filter rows the server sends above the results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class FilterPageActivityTest {

    /**
     * The tag of each request in the order sent; the test counts them and checks their type.
     */
    private final List<Object> sentPayloads = new ArrayList<>();
    /**
     * Read when a task executes, so the test sets it before building the activity.
     */
    private VideoListResponse answer;

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    /**
     * Runs before each test, so the replacement task is registered before any request the page
     * makes.
     */
    @Before
    public void setUp() {
        // In the server's place: the JCE task (which the older start's ProtocolInitializer.init
        // registers) answers every request with the test's response.
        HttpEngine.register(JceHttpPostTask.class, request -> new BaseTask(request) {
            // execute below answers directly without calling these hooks, so they do nothing.
            @Override
            protected void packageRequest(Request r) {
            }

            @Override
            protected void prepareRequest(Request r) {
            }

            @Override
            protected void executeRequest(Request r, Response response) {
            }

            @Override
            protected void parseResponse(Request r, Response response) {
            }

            @Override
            protected void onHttpError(com.tencent.videolite.android.component.network.api.BadHttpException e,
                    Request r, Response response) {
            }

            @Override
            protected void onException(Exception e, Request r, Response response) {
            }

            @Override
            public void execute() {
                // request is the one passed to the constructor; its tag holds the payload the page
                // sent.
                sentPayloads.add(request.getTag());
                Response response = new Response();
                // The built response rides in the response's extra; onSuccess is called with id 0
                // on the same thread, before execute returns.
                response.setExtra(answer);
                request.getCallback().onSuccess(0, request, response);
            }
        });
    }

    /**
     * Each value becomes an option whose name and value are both that string, and only the first
     * is selected: ("year", "2020", "2021") gives 2020 selected and 2021 not.
     */
    private static VideoFilterItem filterItem(String key, String... values) {
        VideoFilterItem item = new VideoFilterItem();
        item.filterItemKey = key;
        item.optionList = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            FilterOption option = new FilterOption();
            option.optionName = values[i];
            option.optionValue = values[i];
            option.isSelected = i == 0;
            item.optionList.add(option);
        }
        return item;
    }

    @Test
    public void showsTheFilterRowsTheServerSends() {
        answer = new VideoListResponse();
        answer.paging = new Paging();
        answer.paging.pageContext = "p2";
        VideoFilter filter = new VideoFilter();
        filter.filterItemList = new ArrayList<>();
        filter.filterItemList.add(filterItem("year", "2020", "2021"));
        filter.filterItemList.add(filterItem("area", "cn", "us"));
        answer.filterList = new ArrayList<>();
        answer.filterList.add(filter);
        answer.data = new ArrayList<>();
        // A single empty template item as the result data.
        answer.data.add(new TemplateItem());

        FilterPageActivity activity = Robolectric.buildActivity(FilterPageActivity.class).setup().get();
        // setup runs create through resume; idling then runs anything the page or the callback
        // posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sentPayloads.size());
        assertTrue(sentPayloads.get(0) instanceof VideoListRequest);
        RecyclerView list = activity.findViewById(R.id.u9);
        // For this response of two filter items and one data item, the u9 list reports two items.
        assertEquals(2, list.getAdapter().getItemCount());

    }
}
