/*
 * Seeds a resource config straight into shared preferences whose name carries the app id "svc",
 * then loads through the hub from the RAFT-provided service. The stored version-1 "skin" is
 * expected to load with its seeded local path, and an id that was never seeded is expected to
 * fail. After a sub-module registers a version delegate asking for at least version 2 of "skin",
 * the same load is expected to fail. load reads the callback's results right after loadLatest
 * returns, so it expects the callback to run before then.
 */
package com.tencent.reshubservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;
import com.tencent.rdelivery.reshub.ResConfig;
import com.tencent.rdelivery.reshub.api.IAppInfo;
import com.tencent.rdelivery.reshub.api.IRes;
import com.tencent.rdelivery.reshub.api.IResHub;
import com.tencent.rdelivery.reshub.api.IResHubVersionDelegate;
import com.tencent.rdelivery.reshub.api.TargetType;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ResHubServiceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Holds the IRes from the last load; each load resets it to null first.
     */
    private final IRes[] loaded = new IRes[1];

    private boolean load(IResHub hub, String resId) {
        // Stays false if the callback has not run by the time loadLatest returns.
        boolean[] success = new boolean[1];
        loaded[0] = null;
        hub.loadLatest(resId, new com.tencent.rdelivery.reshub.api.IResCallback() {
            @Override
            public void onComplete(boolean isSuccess, IRes result, com.tencent.rdelivery.reshub.api.IResLoadError error) {
                success[0] = isSuccess;
                loaded[0] = result;
            }

            @Override
            public void onProgress(float progress) {
            }
        }, false);
        return success[0];
    }

    @Test
    public void storedResourceLoadsUntilASubModuleAsksForANewerVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // RAFT starts once a JVM; other tests may have started it already
        if (!RAApplicationContext.getInstance().isStarted()) {
            RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        }
        ResHubConfig config = new ResHubConfig();
        ResHubAppInfo appInfo = new ResHubAppInfo();
        appInfo.setAppId("svc");
        config.appInfo = appInfo;
        ResHubInitialize.INSTANCE.init(app, config);
        // The rule deletes this empty file after the test; the seeded config's local path points
        // at it.
        File file = tmp.newFile("skin.zip");
        ResConfig res = new ResConfig();
        res.id = "skin";
        res.version = 1;
        res.local = file.getPath();
        // commit() writes synchronously, so the entry is stored before the service loads.
        app.getSharedPreferences("reshub_svc_online", Context.MODE_PRIVATE)
                .edit().putString("skin", res.toJson()).commit();

        IResHubService service = RAFT.get(IResHubService.class);
        IResHub hub = service.init(null);
        assertTrue(load(hub, "skin"));
        assertEquals(file.getPath(), loaded[0].getLocalPath());
        // "absent" has no seeded entry, so this load is expected to fail.
        assertFalse(load(hub, "absent"));

        service.registerSubModule(new ResSubModule() {
            @Override
            public IResHubVersionDelegate getSubVersionDelegate() {
                return new IResHubVersionDelegate() {
                    @Override
                    public Long getFixVersion(IAppInfo info, String resId) {
                        return null;
                    }

                    @Override
                    public int getMinVersion(IAppInfo info, String resId) {
                        // only this test's resource, as the hub's delegates outlive the test
                        return "skin".equals(resId) ? 2 : 0;
                    }
                };
            }

            @Override
            public TargetType getTargetType() {
                return TargetType.AndroidApp;
            }
        });
        // The stored version 1 is below the delegate's minimum of 2, so the stored resource is no
        // longer accepted.
        assertFalse(load(hub, "skin"));
    }
}
