/*
 * Starts RAFT unless it is already running and gets the location service through it. It then
 * checks that registering a callback is refused even after setEnable(true). The callback must be
 * told ERROR_CODE_DISABLE, and the service must hold no location info. A one-element array lets
 * the anonymous callback record a result that the test can read afterwards.
 */
package com.tencent.qqlive.modules.vb.location.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.tencent.qqlive.modules.vb.location.export.IVBLocationCallBack;
import com.tencent.qqlive.modules.vb.location.export.VBLocationErrorCode;
import com.tencent.qqlive.modules.vb.location.export.VBLocationInfo;
import com.tencent.raft.raftframework.RAApplicationContext;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBLocationServiceTest {

    @Test
    public void aLocationRequestIsAnsweredWithTheDisabledFailure() {
        // RAFT starts once a JVM; other tests may have started it already
        if (!RAApplicationContext.getInstance().isStarted()) RAFT.init(RuntimeEnvironment.getApplication(), new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        IVBLocationService service = RAFT.get(IVBLocationService.class);
        service.setEnable(true);

        // -1 means no callback ran and -2 means a location update arrived, so the later assertion
        // can tell both cases apart from the failure code.
        int[] code = {-1};
        boolean registered = service.registerCallBack(new IVBLocationCallBack() {
            public void onLocationInfoUpdated(VBLocationInfo info, boolean refresh) { code[0] = -2; }
            public void onLocationInfoUpdateFailed(int c, String message) { code[0] = c; }
        });

        // this build's location module is switched off: the caller hears so at once, and no location is held
        assertFalse(registered);
        assertEquals(VBLocationErrorCode.ERROR_CODE_DISABLE, code[0]);
        assertNull(service.getLocationInfo());
    }
}
