/*
 * Drives the collection list page with the network replaced. setUp registers a task factory for
 * JceHttpPostTask with HttpEngine; its task records each request's tag in sentPayloads and at once
 * answers with the test's prepared response through the request's callback. The test fills that
 * response with two collections before building the activity. It then checks that exactly one
 * request went out, that its payload is a GetVideoCollectionListRequest, and that the list's
 * adapter holds two items. The answer must be set before the activity starts, since the task reads
 * it when the page's request executes.
 */
package com.tencent.videolite.android.ui;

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
import com.tencent.videolite.android.datamodel.litejce.CollectionUiInfo;
import com.tencent.videolite.android.datamodel.litejce.GetVideoCollectionListRequest;
import com.tencent.videolite.android.datamodel.litejce.GetVideoCollectionListResponse;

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
 * The collection list, opened the way the host starts it (under the program's application): it asks
 * for the user's collections and lists what the server answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = SubmarineApplication.class)
public class MyCollectionListActivityTest {

    /**
     * Tags of the requests the task executed, in order; the test expects exactly one.
     */
    private final List<Object> sentPayloads = new ArrayList<>();
    /**
     * Response handed to every request; while still null, the callback gets a response whose extra
     * is null.
     */
    private GetVideoCollectionListResponse answer;

    /** The app swaps in its own Instrumentation at attach; the host's goes back for teardown. */
    @After
    public void restoreInstrumentation() throws Exception {
        // ActivityThread is hidden API, so both the current thread and the host Instrumentation
        // are reached by reflection.
        Object thread = ReflectionHelpers.callStaticMethod(Class.forName("android.app.ActivityThread"), "currentActivityThread");
        Object host = ReflectionHelpers.callStaticMethod(Class.forName("androidx.test.platform.app.InstrumentationRegistry"), "getInstrumentation");
        ReflectionHelpers.setField(thread, "mInstrumentation", host);
    }

    @Before
    public void setUp() {
        // In the server's place: the JCE task (which the older start's ProtocolInitializer.init
        // registers) answers every request with the test's response.
        HttpEngine.register(JceHttpPostTask.class, request -> new BaseTask(request) {
            // The request lifecycle steps stay empty because the overriding execute below does not
            // call them.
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
                // The tag holds the payload the page built, so recording it lets the test check
                // the payload's type.
                sentPayloads.add(request.getTag());
                Response response = new Response();
                response.setExtra(answer);
                // onSuccess is called inline with code 0, so the answer arrives on the thread that
                // executed the request.
                request.getCallback().onSuccess(0, request, response);
            }
        });
    }

    /**
     * Builds a collection entry that carries only its key; each such entry counts as one adapter
     * item in the check below.
     */
    private static CollectionUiInfo collection(String key) {
        CollectionUiInfo info = new CollectionUiInfo();
        info.collectionKey = key;
        return info;
    }

    @Test
    public void listsTheCollectionsTheServerReturns() {
        answer = new GetVideoCollectionListResponse();
        answer.collectionInfoList = new ArrayList<>();
        answer.collectionInfoList.add(collection("c1"));
        answer.collectionInfoList.add(collection("c2"));

        MyCollectionListActivity activity = Robolectric.buildActivity(MyCollectionListActivity.class).setup().get();
        // Drains the main looper so work the page posted during setup runs before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // One request shows the page asked once on opening; two collections in the answer give two
        // adapter items.
        assertEquals(1, sentPayloads.size());
        assertTrue(sentPayloads.get(0) instanceof GetVideoCollectionListRequest);
        RecyclerView list = activity.findViewById(R.id.u9);
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
