/*
 * Sends a GET to a local port where nothing listens and waits on a latch for the request callback.
 * It asserts that the finish callback carries the failure code -1 and not the success code.
 */
package com.tencent.vectorlayout.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.vectorlayout.impl.script.plugin.VLNetworkManager;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A script request that gets no response is reported as a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class VLNetworkManagerTest {

    @Test
    public void refusedConnectionIsNotReportedAsSuccess() throws Exception {
        // Binding port 0 lets the system pick a free port, and closing the socket at once leaves a
        // port where connections are refused.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        // MIN_VALUE marks that the callback never set a code.
        final int[] code = {Integer.MIN_VALUE};
        final CountDownLatch finished = new CountDownLatch(1);
        // The latch waits for onRequestFinish whether it runs before or after sendRequest returns.
        new VLNetworkManager().sendRequest(1, "http://localhost:" + port + "/", "GET",
                new HashMap<String, String>(), null, null, new VLNetworkManager.Callback() {
                    @Override
                    public void onRequestBegin(int requestId) {
                    }

                    @Override
                    public void onRequestFinish(int reqId, String url, int resultCode,
                            String contentType, byte[] data, Throwable exception) {
                        code[0] = resultCode;
                        finished.countDown();
                    }
                });
        // Allows up to 20 s for the failed connection; false would mean the callback never came.
        assertTrue(finished.await(20, TimeUnit.SECONDS));
        // 0 is what a 2xx reply maps to, so the failure must carry another code.
        assertEquals(-1, code[0]);
    }
}
