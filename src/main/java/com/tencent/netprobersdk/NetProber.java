/*
 * Checks whether a host is reachable by opening a TCP connection, and maps the outcome to a
 * ProbeRetCode. probe blocks for up to the timeout. asynProbe runs probe on the shared cached pool
 * from ProbeThreadPool and reports the result on that pool thread. Any field the request leaves
 * unset is filled from the target stored through NetProberApi.setProbeTarget.
 */
package com.tencent.netprobersdk;

import com.tencent.netprobersdk.common.ProbeRequest;
import com.tencent.netprobersdk.common.ProbeThreadPool;
import com.tencent.ovbu.netprobeservice.export.ProbeRetCode;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Probes a target by a TCP connect with a timeout.
 */
public class NetProber {
    private static final String TAG = "NetProbe/Prober";
    private static final int DEFAULT_TIMEOUT_MS = 3000;

    NetProber() {
    }

    public void asynProbe(final ProbeRequest request, final IProbeCallback callback) {
        ProbeThreadPool.getMainPool().execute(new Runnable() {
            @Override
            public void run() {
                // The callback runs on the pool thread, not on the caller's thread. With a null
                // callback the result is dropped.
                IProbeResult result = probe(request);
                if (callback != null) {
                    callback.onProbeFinish(request, result);
                }
            }
        });
    }

    IProbeResult probe(ProbeRequest request) {
        // Example: after setProbeTarget("h", 8080), a request built with only timeoutMs(500)
        // probes h:8080 and waits 500 ms. A port or timeout of 0 or less counts as unset, so a
        // timeout of 0 becomes 3000 ms.
        String host = request.getHost() != null ? request.getHost() : NetProberApi.getProbeHost();
        int port = request.getPort() > 0 ? request.getPort() : NetProberApi.getProbePort();
        int timeout = request.getTimeoutMs() > 0 ? request.getTimeoutMs() : DEFAULT_TIMEOUT_MS;
        // When neither the request nor the SDK names a host, this reports PRC_SDK_DEFAULT without
        // touching the network.
        if (host == null || host.isEmpty()) {
            NetProberLogger.w(TAG, "probe without target");
            return new Result(ProbeRetCode.PRC_SDK_DEFAULT);
        }
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(host, port), timeout);
            return new Result(ProbeRetCode.PRC_NET_OK);
        } catch (SocketTimeoutException e) {
            NetProberLogger.i(TAG, "probe timeout:" + host + ":" + port);
            return new Result(ProbeRetCode.PRC_WEAK_NET);
        } catch (IOException e) {
            // Every other I/O error becomes PRC_PROBE_FAIL, including a host name that does not
            // resolve.
            NetProberLogger.i(TAG, "probe fail:" + host + ":" + port + " " + e);
            return new Result(ProbeRetCode.PRC_PROBE_FAIL);
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static class Result implements IProbeResult {
        private final ProbeRetCode retCode;

        Result(ProbeRetCode retCode) {
            this.retCode = retCode;
        }

        @Override
        public ProbeRetCode getRetCode() {
            return retCode;
        }
    }
}
