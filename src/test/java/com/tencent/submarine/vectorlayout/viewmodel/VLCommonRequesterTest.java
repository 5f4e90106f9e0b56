/*
 * Replaces VLCommonRequester's pbService with a dynamic proxy that records the arguments of each
 * send call, so the test can act as the server. It reads the request the requester built, answers
 * it by calling the listener that was passed to send, and then inspects the next request.
 * page_context from a response should travel on the following request, while the page_params set
 * once by initPageParams stay on every request. RAFT, the KV service and platform info are started
 * before the requester is built.
 */
package com.tencent.submarine.vectorlayout.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.tencent.qqlive.modules.vb.kv.service.VBKVServiceInitTask;
import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.protocol.pb.VLPageRequest;
import com.tencent.qqlive.protocol.pb.VLPageResponse;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VLCommonRequesterTest {

    @Test
    @SuppressWarnings("unchecked")
    public void getVLPageSendsParamsAndBringsBackTheServersPageContext() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // Starts RAFT only if its application context is not already running in this process.
        if (!RAApplicationContext.getInstance().isStarted()) {
            RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        }
        // The KV service stores its data in a kv subfolder of the app's files directory.
        VBKVServiceInitTask.init(app.getFilesDir().getAbsolutePath() + "/kv", null);
        RAFT.get(IVBPlatformInfoService.class).init(1, "vltest", 1, 35);
        VLCommonRequester requester = new VLCommonRequester();
        // the PB service as the server: it records each GetVLPage call
        List<Object[]> sent = new ArrayList<>();
        // Any method other than send answers false when it returns boolean, and null otherwise.
        requester.pbService = (IVBPBService) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IVBPBService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("send")) {
                        sent.add(args);
                        // The returned id is the call count, so the first send gets 1, the id
                        // later passed to onSuccess.
                        return sent.size();
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                });
        List<VLPageResponse> answers = new ArrayList<>();
        requester.setOnVLRequestCallback(new VLCommonRequester.OnVLRequestCallback() {
            @Override
            public void onVLRequestFailure(VLPageRequest request, int errCode, String msg) {
            }

            @Override
            public void onVLRequestSuccess(VLPageRequest request, VLPageResponse response) {
                answers.add(response);
            }
        });

        requester.initPageParams(Collections.singletonMap("page_type", "favorite"));
        requester.sendRequest();
        // The checks rely on send's argument positions: index 0 is the request, 2 the service path
        // and 4 the response listener.
        Object[] first = sent.get(0);
        VLPageRequest request = (VLPageRequest) first[0];
        assertEquals("/trpc.submarine.scene.SceneService/GetVLPage", first[2]);
        assertEquals("favorite", request.page_params.get("page_type"));
        assertEquals(0, request.page_context.size());

        // The fake answer carries page_index 2 and is delivered through the requester's own
        // listener, the same way the PB service would deliver it.
        VLPageResponse response = new VLPageResponse.Builder()
                .page_context(Collections.singletonMap("page_index", "2")).build();
        ((IVBPBListener<VLPageRequest, VLPageResponse>) first[4]).onSuccess(1, request, response);
        // The looper is idled before counting answers, so a callback posted to the main thread
        // also arrives.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, answers.size());

        // The second request keeps page_type favorite and takes page_index 2 from the last
        // response's page_context.
        requester.sendRequest();
        VLPageRequest next = (VLPageRequest) sent.get(1)[0];
        assertEquals("2", next.page_context.get("page_index"));
        assertEquals("favorite", next.page_params.get("page_type"));
    }
}
