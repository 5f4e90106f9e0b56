/*
 * Tests the VIP activity clipboard interceptor against a stubbed network layer. setUp replaces the
 * task that HttpEngine builds for JceHttpPostTask with one that records each request's tag in sent
 * and reports failure at once, so nothing leaves the test. The test passes clipboard values,
 * wrapped in Result objects, to intercept and then counts how many requests the interceptor
 * issued.
 */
package com.tencent.videolite.android.movement.clipboardlogic;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.BaseTask;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.VipActivityClipboardRequest;
import com.tencent.videolite.android.util.interceptor.Result;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The clipboard chain's VIP activity step: only text marked with "!!!" at both ends is asked
 * about, and the text goes on unchanged to the next interceptor.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VipActClipboardInterceptorTest {

    /**
     * Tags of every request the stub was asked to execute, in call order; the tag is the
     * interceptor's request object, as the cast in the test shows.
     */
    private final List<Object> sent = new ArrayList<>();

    @Before
    public void setUp() {
        // The program's start sets the utilities' config (the app context the older code reads).
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        // Registering this factory makes HttpEngine hand out the stub for JceHttpPostTask; its
        // hooks are empty because the overridden execute() below never calls them.
        HttpEngine.register(JceHttpPostTask.class, request -> new BaseTask(request) {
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
                sent.add(request.getTag());
                // The callback gets a failure (-1 and an "offline" exception), so no server answer
                // reaches the interceptor and the test checks only what was sent.
                request.getCallback().onFailure(-1, request, new Response(), new Exception("offline"));
            }
        });
    }

    /**
     * Wraps a text in the Result form that the interceptor takes and returns.
     */
    private static Result<String> clip(String text) {
        Result<String> result = new Result<>();
        result.setValue(text);
        return result;
    }

    @Test
    public void asksOnlyAboutMarkedTextAndPassesTheTextOn() {
        VipActClipboardInterceptor interceptor = new VipActClipboardInterceptor();

        // Plain text is returned as the same value and sends nothing.
        assertEquals("plain text", interceptor.intercept(clip("plain text")).getValue());
        // A marker only at the start, and empty text, also send nothing; the count is still 0
        // after all three calls.
        interceptor.intercept(clip("!!!half"));
        interceptor.intercept(clip(""));
        assertEquals(0, sent.size());

        // Marked text comes back unchanged, and exactly one request goes out whose clipText is the
        // full text, markers included.
        assertEquals("!!!code!!!", interceptor.intercept(clip("!!!code!!!")).getValue());
        assertEquals(1, sent.size());
        assertEquals("!!!code!!!", ((VipActivityClipboardRequest) sent.get(0)).clipText);
    }
}
