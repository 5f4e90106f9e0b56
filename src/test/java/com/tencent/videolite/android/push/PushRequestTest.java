/*
 * Checks that the push module's requester, set up by PushManager.initPush, reports failure when
 * the HTTP layer calls back with success but an empty body. HttpEngine gets a task factory for
 * JceRequestHandler, and its task skips every stage and calls the request's callback directly. The
 * ResultCallback records failure messages, and exactly one is expected.
 */
package com.tencent.videolite.android.push;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.videolite.android.business.protocol.jce2.JceRequestHandler;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.BadHttpException;
import com.tencent.videolite.android.component.network.api.BaseTask;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.push.api.SimplePushContext;
import com.tencent.videolite.android.push.api.request.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The requests the push module sends through the app: each ends in success or failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class PushRequestTest {

    /** The push server answers with an empty body: the request ends as a failure. */
    @Test
    public void emptyReplyEndsInFailure() {
        // initPush has to run first so that SimplePushContext holds a config whose requester can
        // send.
        PushManager.initPush(RuntimeEnvironment.getApplication(), false);
        // Every stage hook is a no-op and only execute does work; it runs synchronously, so the
        // callback fires before send returns and the assertion can see it.
        HttpEngine.register(JceRequestHandler.class, request -> new BaseTask(request) {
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
            protected void onHttpError(BadHttpException e, Request r, Response response) {
            }

            @Override
            protected void onException(Exception e, Request r, Response response) {
            }

            @Override
            public void execute() {
                Response response = new Response();
                response.setBody(new byte[0]);
                // Status 0 goes to onSuccess, so the failure comes from how the requester treats a
                // zero-length body and not from the transport.
                request.getCallback().onSuccess(0, request, response);
            }
        });
        final List<String> failures = new ArrayList<>();
        // The URL is never contacted, because the registered task opens no connection.
        SimplePushContext.getInstance().getConfig().getRequester().send("https://push.example/reg", new ResultCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String errorMessage) {
                failures.add(errorMessage);
            }
        });
        assertEquals(1, failures.size());
    }
}
