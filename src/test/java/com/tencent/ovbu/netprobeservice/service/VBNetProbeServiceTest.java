/*
 * Probes a loopback server through the weak-net probe service, first while the server is listening
 * and again after it is closed. The probe helper hands the callback's result back through a
 * one-slot queue. The first probe expects PRC_NET_OK and the second PRC_PROBE_FAIL, with no
 * weak-net decision.
 */
package com.tencent.ovbu.netprobeservice.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.netprobersdk.NetProberApi;
import com.tencent.ovbu.netprobeservice.export.ProbeRetCode;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.raft.raftframework.config.RaftConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class VBNetProbeServiceTest {

    /**
     * Waits up to 10 seconds for onProbeFinish and returns null if it never arrives. add() on the
     * full one-slot queue would throw if a second result came in.
     */
    private ProbeRetCode probe(IVBNetProbeService service) throws Exception {
        final BlockingQueue<ProbeRetCode> codes = new ArrayBlockingQueue<>(1);
        service.probeWeakNet(new IVBNetProbeCallBack() {
            @Override
            public void onProbeFinish(ProbeRetCode probeRetCode) {
                codes.add(probeRetCode);
            }
        });
        return codes.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void probeOfLocalServerReportsReachableThenFailureOnceClosed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Init runs only once per JVM, and Runnable::run executes tasks on the calling thread.
        if (!RAFT.isInit()) RAFT.init(app, new RaftConfig.Builder().setExecutor(Runnable::run).setOpenSLAReporter(false).build());
        IVBNetProbeService service = RAFT.get(IVBNetProbeService.class);

        int port;
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            port = server.getLocalPort();
            // The target is set before probing and is reused by the second probe.
            NetProberApi.setProbeTarget("127.0.0.1", port);
            ProbeRetCode ok = probe(service);
            assertEquals(ProbeRetCode.PRC_NET_OK, ok);
        }
        // Leaving the try block closed the socket, so this probe hits the same port with nothing
        // listening.
        ProbeRetCode closed = probe(service);
        assertEquals(ProbeRetCode.PRC_PROBE_FAIL, closed);
        assertTrue(!closed.isDecidedWeakNet());
    }
}
