/*
 * Tests the InvitationCodeManager singleton against a map-backed key-value store and a network
 * stub. setUp backs KvStore with a HashMap, so the last checked clipboard text persists between
 * calls. It also registers a JceHttpPostTask stub that answers a CheckInvitationCodeRequest with
 * the code CODE7 and fails any other request. The test calls load before and after startListening
 * reads the clipboard, records the callback outcomes in order and inspects the requests collected
 * in sent. tearDown puts a plain NoOpKvBackend back.
 */
package com.tencent.videolite.android.movement.invitationcode;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.BaseTask;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.business.service.LoadOperator;
import com.tencent.videolite.android.datamodel.litejce.BindInvitationCodeRequest;
import com.tencent.videolite.android.datamodel.litejce.CheckInvitationCodeRequest;
import com.tencent.videolite.android.datamodel.litejce.CheckInvitationCodeResponse;
import com.tencent.videolite.android.kv.KvStore;
import com.tencent.videolite.android.kv.NoOpKvBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Invitation codes: a clipboard text is checked once (a text already checked is not sent again);
 * the code the server finds is what load binds; with no code, load fails at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class InvitationCodeManagerTest {

    /**
     * Request tags in the order the stub ran them: in the test, index 0 is the check request and
     * index 1 the bind request.
     */
    private final List<Object> sent = new ArrayList<>();

    @Before
    public void setUp() {
        // The program's start sets the utilities' config (the app context the older code reads).
        UtilsConfig.setData(RuntimeEnvironment.getApplication(), false, 1, "1");
        // The last checked clipboard text is kept in the key-value store.
        final Map<String, String> strings = new HashMap<>();
        // Only putString and getString are overridden; every other store call keeps
        // NoOpKvBackend's behaviour.
        KvStore.setBackend(new NoOpKvBackend() {
            @Override
            public void putString(String key, String value) {
                strings.put(key, value);
            }

            @Override
            public String getString(String key, String defValue) {
                // containsKey is checked first, so a key stored with a null value returns null
                // rather than the default.
                return strings.containsKey(key) ? strings.get(key) : defValue;
            }
        });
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
                // A check request gets a successful response whose extra is a
                // CheckInvitationCodeResponse holding CODE7, the code the test later expects in
                // the bind request.
                if (request.getTag() instanceof CheckInvitationCodeRequest) {
                    CheckInvitationCodeResponse rsp = new CheckInvitationCodeResponse();
                    rsp.invitationCode = "CODE7";
                    Response response = new Response();
                    response.setExtra(rsp);
                    request.getCallback().onSuccess(0, request, response);
                } else {
                    // Bind requests and any other tag fail with -1, which is why the second load
                    // in the test reports "failed".
                    request.getCallback().onFailure(-1, request, new Response(), new Exception("offline"));
                }
            }
        });
    }

    @After
    public void tearDown() {
        // Drops the map-backed store, so later tests do not read the clipboard text saved here.
        KvStore.setBackend(new NoOpKvBackend());
    }

    /**
     * Callback results in arrival order; in the test, each load adds exactly one entry.
     */
    private final List<String> outcomes = new ArrayList<>();

    private final LoadOperator.LoadCallback callback = new LoadOperator.LoadCallback() {
        @Override
        public void onSuccess() {
            outcomes.add("success");
        }

        @Override
        public void onFailed() {
            outcomes.add("failed");
        }
    };

    @Test
    public void checksEachClipboardTextOnceAndBindsTheCodeFound() {
        InvitationCodeManager manager = InvitationCodeManager.getInstance();
        // Before any clipboard check the manager has no code, so load fails through the callback
        // and sends no request.
        manager.load(null, callback, 2);
        assertEquals("failed", outcomes.get(0));
        assertEquals(0, sent.size());

        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "invite me 7"));
        // Two calls with the same clip yield one check request, because the second call finds the
        // text that the first call stored.
        manager.startListening();
        manager.startListening();
        assertEquals(1, sent.size());
        assertEquals("invite me 7", ((CheckInvitationCodeRequest) sent.get(0)).clipText);

        // This load sends a bind request carrying the code from the check answer and the scene
        // argument passed here, 2.
        manager.load(null, callback, 2);
        BindInvitationCodeRequest bind = (BindInvitationCodeRequest) sent.get(1);
        assertEquals("CODE7", bind.invitationCode);
        assertEquals(2, bind.scene);
        // The bind request fails here (offline).
        assertEquals("failed", outcomes.get(1));
    }
}
