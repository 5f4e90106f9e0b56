/*
 * Checks that GUIDProvider asks the server again on each getGuid call while no guid has arrived.
 * The test uses the shared screen set-up, marks AppRuntime initialised with the app as context,
 * and swaps in a network stub that counts requests and answers each one with an error code. Two
 * calls must then send two requests.
 */
package com.tencent.videolite.android.business.config.guid;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.videolite.android.business.OlderVersionScreens;
import com.tencent.videolite.android.business.config.settings.AppRuntime;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.BadHttpException;
import com.tencent.videolite.android.component.network.api.BaseTask;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The guid provider: with no guid stored, each ask for the guid fetches one from the server until
 * one arrives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class GUIDProviderTest {

    @After
    public void tearDown() {
        // AppRuntime is static, so it is reset here to keep other tests in the JVM from seeing an
        // initialised runtime.
        AppRuntime.initialized = false;
        AppRuntime.context = null;
    }

    @Test
    public void asksTheServerAgainAfterAnErrorAnswer() {
        // Sets up the shared environment first. The registration below must come after it to take
        // the place of the stub that start installs.
        OlderVersionScreens.start();
        AppRuntime.context = RuntimeEnvironment.getApplication();
        AppRuntime.markInitialized();
        // A one-element array, so the lambda can increment the count.
        final int[] sent = {0};
        // The server answers every guid request with an error code.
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
            protected void onHttpError(BadHttpException e, Request r, Response response) {
            }

            @Override
            protected void onException(Exception e, Request r, Response response) {
            }

            @Override
            public void execute() {
                sent[0]++;
                // The request reaches the success callback, but with code 1 and an empty response,
                // so no guid is obtained.
                request.getCallback().onSuccess(1, request, new Response());
            }
        });
        GUIDProvider provider = new GUIDProvider();

        provider.call("getGuid", null, null);
        provider.call("getGuid", null, null);

        // The first error stored nothing, so the second call fetched again.
        assertEquals(2, sent[0]);
    }
}
