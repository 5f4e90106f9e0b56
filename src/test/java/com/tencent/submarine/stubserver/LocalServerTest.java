/*
 * Brings up the app's network stack against a LocalServer started from a system property that
 * names a test resource folder: the KV store, platform info, transport, the network with the app's
 * generated config, and PB. It checks a PB page request sent through VLCommonRequester and a JCE
 * command sent through IVBJCEService. With the "feed" folder, both replies carry that folder's
 * data. With the folder above it, which holds no data file, both calls end in error code 12. Each
 * request helper collects callback results and polls while idling the main looper. The @After
 * clears the property and stops the server.
 */
package com.tencent.submarine.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.jce.export.IVBJCEListener;
import com.tencent.qqlive.modules.vb.jce.export.VBJCERequest;
import com.tencent.qqlive.modules.vb.jce.service.IVBJCEService;
import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlive.modules.vb.networkservice.service.VBNetworkServiceInitTask;
import com.tencent.qqlive.modules.vb.pb.service.VBPBServiceInitTask;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceInitTask;
import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigRequest;
import com.tencent.qqlive.ona.protocol.jce.AdCommonConfigResponse;
import com.tencent.qqlive.protocol.pb.VLPageResponse;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.submarine.business.mvvm.viewmodel.VLCommonRequester;
import com.tencent.submarine.init.config.JCEServiceConfigImpl;
import com.tencent.submarine.network.NetworkInitTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class LocalServerTest {

    /**
     * Set by startServer and stopped in tearDown; it stays null if a test never started a server.
     */
    private LocalServer mServer;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // RAFT is initialised once per JVM, with an inline executor and SLA reporting off.
        if (!RAApplicationContext.getInstance().isStarted()) {
            RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        }
        VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);
        RAFT.get(IVBPlatformInfoService.class).init(1, "stubserver", 1, 35);
        // the app's own network set-up: its config takes the server domain from DomainManager
        VBTransportServiceInitTask.init();
        VBNetworkServiceInitTask.init(NetworkInitTask.generateVBNetworkInitConfig());
        VBPBServiceInitTask.init(null);
    }

    @After
    public void tearDown() {
        // Cleared before the stop, so a later test never starts from this test's folder, even if
        // stop throws.
        System.clearProperty(LocalServer.DATA_FOLDER_PROPERTY);
        if (mServer != null) {
            mServer.stop();
        }
    }

    /**
     * Resolves /stubserver/<folder> on the test classpath to an absolute file path and puts it in
     * the property that startFromSettings reads. An empty folder name gives /stubserver itself,
     * and a folder missing from the classpath makes getResource return null and the call throw.
     */
    private void startServer(String folder) {
        System.setProperty(LocalServer.DATA_FOLDER_PROPERTY,
                new File(getClass().getResource("/stubserver/" + folder).getPath()).getAbsolutePath());
        // The requests below need a running server; a null here ends the test before any request
        // is sent.
        mServer = LocalServer.startFromSettings();
        assertNotNull(mServer);
    }

    /** Sends one GetVLPage call through the requester and waits for its callback. */
    private List<Object> requestPage() throws InterruptedException {
        VLCommonRequester requester = new VLCommonRequester();
        // A synchronized list, because a callback may be added from another thread while the
        // polling loop reads isEmpty.
        List<Object> results = Collections.synchronizedList(new ArrayList<>());
        requester.setCallback(new VLCommonRequester.OnVLRequestCallback() {
            @Override
            public void onResponse(VLPageResponse response) {
                results.add(response);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                results.add(errCode);
            }
        });
        requester.initPageParams(Collections.singletonMap("page_type", "home"));
        requester.sendRequest();
        // Polls at most 200 rounds of idle plus a 50 ms sleep, about 10 seconds, and stops at the
        // first result. It returns whatever was collected, possibly nothing, so the size assertion
        // catches a timeout.
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return results;
    }

    @Test
    public void vlPageComesBackThroughTheTransportAsTheDataFolderHoldsIt() throws Exception {
        startServer("feed");
        List<Object> results = requestPage();
        // Exactly one callback, whether success or error.
        assertEquals(1, results.size());
        assertTrue(String.valueOf(results), results.get(0) instanceof VLPageResponse);
        VLPageResponse page = (VLPageResponse) results.get(0);
        // Card count, ids, params, has_next_page and page_context all come from the feed folder's
        // data file as the server returns it.
        assertEquals(2, page.CardList.size());
        assertEquals("card-1", page.CardList.get(0).id);
        assertEquals("Episode two", page.CardList.get(1).params.get("title"));
        assertTrue(page.has_next_page);
        assertEquals("2", page.page_context.get("page_index"));
    }

    /** Sends the ad config command through the app's JCE service and waits for its listener. */
    private List<Object> requestAdConfig() throws InterruptedException {
        // Runs on each call of this helper, before the send, so the JCE service has the app's
        // config in place.
        JCEServiceConfigImpl.init();
        List<Object> results = Collections.synchronizedList(new ArrayList<>());
        IVBJCEListener<AdCommonConfigRequest, AdCommonConfigResponse> listener =
                new IVBJCEListener<AdCommonConfigRequest, AdCommonConfigResponse>() {
                    @Override
                    public void onSuccess(int requestId, VBJCERequest<AdCommonConfigRequest> request,
                            AdCommonConfigResponse response) {
                        results.add(response);
                    }

                    @Override
                    public void onFailure(int requestId, int errCode,
                            VBJCERequest<AdCommonConfigRequest> request, Throwable error) {
                        results.add(errCode);
                    }
                };
        // The builder is raw, so its result is cast to the typed request the listener expects.
        RAFT.get(IVBJCEService.class).send((VBJCERequest<AdCommonConfigRequest>) new VBJCERequest.Builder()
                .setRequest(new AdCommonConfigRequest()).build(), listener);
        for (int i = 0; i < 200 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return results;
    }

    @Test
    public void jceCommandComesBackAsTheDataFolderHoldsIt() throws Exception {
        startServer("feed");
        List<Object> results = requestAdConfig();
        assertEquals(1, results.size());
        assertTrue(String.valueOf(results), results.get(0) instanceof AdCommonConfigResponse);
        // The JSON string arrives unchanged from the feed folder's data.
        assertEquals("{\"splash_open\": 1}", ((AdCommonConfigResponse) results.get(0)).configJson);
    }

    @Test
    public void jceCommandWithoutDataGetsTheAccessLayerError() throws Exception {
        startServer("");
        // The only callback is onFailure with code 12, the same code the page requester reports
        // when there is no data.
        assertEquals(Collections.singletonList((Object) 12), requestAdConfig());
    }

    @Test
    public void callWithoutDataTakesTheRequestersErrorPath() throws Exception {
        startServer(""); // the folder above "feed" holds no data file
        List<Object> results = requestPage();
        // The requester's onError is the only callback, with code 12; no page response is
        // delivered.
        assertEquals(Collections.singletonList((Object) 12), results);
    }
}
