/*
 * Sets up the shared network transport in every process at app attach and registers a QUIC
 * reachability probe for the main domain. execute builds a VBTransportInitConfig around a static
 * config object and passes it to VBTransportServiceInitTask.init. It then registers a prober
 * callback with IVBTransportService, fetched through RAFT. Each time the service invokes that
 * callback, a fixed POST body is sent asynchronously over QUIC, and the listener is told the
 * domain is reachable only when the response error code is 0.
 */
package com.tencent.submarine.init.task.all;

import android.text.TextUtils;

import com.tencent.qqlive.module.launchtask.strategy.ProcessStrategy;
import com.tencent.qqlive.module.launchtask.strategy.ThreadStrategy;
import com.tencent.qqlive.module.launchtask.task.InitTask;
import com.tencent.qqlive.module.launchtask.task.LoadType;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportSensitiveInfo;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportSensitiveReportEvent;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportBytesRequest;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.IVBTransportLibLoader;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportInitConfig;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportProtocolType;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportQuicReachbilityProberListener;
import com.tencent.qqlive.modules.vb.transportservice.service.IVBTransportService;
import com.tencent.qqlive.modules.vb.transportservice.service.VBTransportServiceInitTask;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.network.pb.DomainManager;
import com.tencent.submarine.network.TransportServiceTabConfig;

public class TransportServiceInitTask extends InitTask {

    private static final String TAG = "TransportServiceInitTask";
    /**
     * Loader that only writes a log line and loads nothing; generateVBTransportInitConfig installs
     * it only when QUIC is off.
     */
    private static final IVBTransportLibLoader sNonQuicLoader = (soName) -> QQLiveLog.i(TAG, "TransportServiceInitTask empty libLoader");

    // QUIC 可达性探测使用的 post 请求数据
    private static byte[] MAIN_DOMAIN_NAC_POST_DATA = new byte[]
            {19, 0, 0, 2, 102, 0, 1, -1, 1, 98, 108, 0, 0, 0, 0, 0, 0, 0, 0,
                    0, 1, 0, 0, 2, 19, 0, 0, 117, 60, 0, 0, 0, 0, 36, -73, 93, 79, 57, 54, 51, 55, 69, 67, 48, 51, 66, 66, 57,
                    65, 52, 51, 51, 50, 65, 57, 66, 57, 66, 68, 56, 48, 68, 54, 53, 52, 49, 69, 52, 65, 1, 0, 0, 101, -12, 0, 0,
                    0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 2, -108, 31, -117, 8, 0, 0, 0, 0, 0, 0, 0, -115, -110, -49, 110, -45, 64,
                    16, -58, 55, 9, 109, -46, -123, -118, 96, 84, 41, -54, 41, 10, 21, -121, -46, 56, 59, -21, -75, 19, -25,
                    -108, -65, -121, -76, 10, 77, 33, 66, -88, -105, -80, -10, 78, 20, 83, 18, -89, 118, 26, -124, -59, -111,
                    19, 71, -60, -87, 92, 121, 6, 4, -67, 32, -34, 5, -124, -72, -16, 6, 72, -40, -87, 4, 71, -104, -53, -52,
                    55, 26, -51, 79, -102, 111, -74, 24, -119, 35, -3, 54, -35, 39, -21, -56, -91, -76, -69, -53, 96, -31, -22,
                    -98, 12, 117, -23, -70, 24, -122, 93, 47, 92, 28, -97, 99, -16, 66, 79, -86, -121, 24, -84, 60, 23, 31, 65,
                    -111, 85, -1, 111, -80, -86, 98, 37, -105, -18, -108, -65, -52, 125, -52, -27, 127, -27, 11, -17, 51, 101,
                    -78, 71, 26, -70, -32, 53, -80, -128, 11, 3, 28, -124, -102, 80, -24, -104, 78, 93, -94, 0, 7, 28, 41, -108,
                    -115, -106, -87, 24, 3, -58, -95, 22, -89, 54, 57, -40, 26, -16, 88, 29, 66, -85, 51, 76, -99, -108, 108,
                    -53, -88, -11, 58, -52, 104, -73, -19, -106, 48, 12, -34, -78, -37, 118, -69, 91, 103, 93, -53, 20, -48, 19,
                    -83, 39, 100, 74, -126, -51, -57, -98, -12, 103, 94, 68, 26, 22, -67, 110, -24, -96, -101, 58, -73, -128,
                    49, 109, 99, -99, 10, -103, -14, -51, 63, 75, -9, 13, -40, 7, -50, -45, 38, 52, -78, -64, 89, -52, -84, 55,
                    73, 123, 51, -105, -55, -109, 34, 57, 32, 15, -46, 5, 114, 66, -98, -34, -5, 23, -73, 41, -64, 50, 77, 96,
                    -48, -124, -128, 68, 85, -102, 61, -18, 15, 122, 125, -61, -46, 118, 13, 110, 75, 75, -40, 18, 37, 48, 100,
                    19, 110, 43, 3, 57, 40, -124, -124, 53, 73, -114, -63, 32, -54, 83, -22, -121, -29, 21, 6, -95, -25, -49,
                    -75, 52, -16, -24, 22, -35, 62, 15, 49, 24, -49, 61, -9, 116, 46, 103, -88, -111, 40, 71, -81, 29, -75, -6,
                    -35, -72, -54, -45, 27, 71, -61, -34, -3, 126, 119, -44, -17, 28, -10, 70, 113, 71, -93, -39, 120, -63, 122,
                    48, 43, -25, 42, -16, 61, 21, -35, -95, 116, 49, -11, -25, 120, -43, -34, -7, 122, 121, -7, -19, -11, -69,
                    31, -97, 62, 127, -65, 120, 53, -16, 74, 0, -91, 97, -32, 71, 69, -70, 19, -96, -21, -49, 102, 56, 87, 114,
                    25, -45, -57, -31, 115, 47, 54, 78, 75, 65, 2, 28, 93, 1, -117, 116, 123, -91, 48, -15, 118, 60, -13, 21,
                    62, -45, -2, -70, -14, 38, 69, 46, 82, 27, -71, 47, 31, 126, -34, -90, 68, 35, -59, 93, -91, 92, 7, 57,
                    -118, -118, -83, -72, 93, 17, -122, -115, 21, 7, 29, 81, 113, 113, 82, 99, -114, 100, -55, -107, -54, -37,
                    -31, 105, -14, 65, -6, -39, -103, 30, -61, -9, -56, 111, 53, 52, -108, 83, -108, 2, 0, 0, 3};

    /**
     * Switches the transport service queries. QUIC on/off, idle connection count, allowed QUIC
     * failures and keep-alive duration are read from TransportServiceTabConfig on every call, so
     * they follow that config whenever it is asked; every other switch returns a fixed value.
     */
    private static final IVBTransportConfig mTransportConfig = new IVBTransportConfig() {
        @Override
        public boolean isQUICProtocolEnabled() {
            // The same flag picks the lib loader in generateVBTransportInitConfig, but there it is
            // read only once, when the config is built.
            return TransportServiceTabConfig.getInstance().isQuicEnable();
        }

        @Override
        public boolean isEnableDnsCache() { return false; }

        @Override
        public int getMaxIdleConnections() {
            return TransportServiceTabConfig.getInstance().getMaxIdleConnections();
        }

        @Override
        public boolean isEnableZeroRTT() {
            return false;
        }

        @Override
        public boolean isEnableRetryUseH2WhenQUICRequestFail() {
            return false;
        }

        @Override
        public boolean isEnableQUICAltSvcDetect() {
            return false;
        }

        @Override
        public boolean isEnableQUICStatReport() {
            return false;
        }

        @Override
        public void reportSensitiveUrl(VBTransportSensitiveReportEvent event) {

        }

        @Override
        public int getQUICIdleTimeoutMillis() {
            return 0;
        }

        @Override
        public boolean isEnableAlgorithmOptimize() {
            return false;
        }

        @Override
        public boolean enableDynamicSo() {
            return false;
        }

        // Read on each call, so a changed tab config value applies the next time the service
        // checks it.
        @Override
        public int getQUICRequestAllowMaxFailCount() {
            return TransportServiceTabConfig.getInstance().getQuicMaxFailCount();
        }

        @Override
        public VBTransportSensitiveInfo getSensitiveInfo() {
            return null;
        }

        @Override
        public boolean isHttpsEnable() {
            return true;
        }

        @Override
        public boolean isHttp2Enable() {
            return true;
        }

        @Override
        public int getConnectionKeepAliveDuration() {
            return TransportServiceTabConfig.getInstance().getConnectionKeepAliveDuration();
        }

        // The task runs in all processes, so this answer differs from one process to another.
        @Override
        public boolean isMainProcess() {
            return ProcHelper.isMainProc();
        }
    };

    public TransportServiceInitTask() {
        // Runs at attach-base time on the main looper, in every process (ProcessStrategy.ALL).
        super(LoadType.AttachBase, ThreadStrategy.MainLooper, ProcessStrategy.ALL);
    }

    /**
     * With QUIC enabled no loader is set (null); otherwise the logging-only loader is set. The
     * flag is read once here, while isQUICProtocolEnabled re-reads it on each call, so the two can
     * disagree if the tab config changes after init.
     */
    public static VBTransportInitConfig generateVBTransportInitConfig() {
        return new VBTransportInitConfig.Builder()
                .setConfigImpl(TransportServiceInitTask.mTransportConfig)
                .setLibLoader(TransportServiceTabConfig.getInstance().isQuicEnable() ? null : sNonQuicLoader)
                .build();
    }

    /**
     * Registers nothing when the service lookup yields null, the URL is empty or the body is null.
     * The registered lambda captures url and body, so each invocation by the service sends a fresh
     * probe with the same data.
     */
    private static void registerQUICReachabilityPostProber(String reportUrl, byte[] postData) {
        final IVBTransportService service = RAFT.get(IVBTransportService.class);
        if (service == null || TextUtils.isEmpty(reportUrl) || (postData == null)) {
            return;
        }
        QQLiveLog.i(TAG, "registerQUICReachabilityPostProber");
        service.registerQUICReachabilityProber(reportUrl,
                callback -> sendQUICReachabilityProber(reportUrl, postData, callback));
    }

    /**
     * Returns false without sending when the URL is empty or the data is null. A true result only
     * means the request was handed to the service; whether the domain is reachable arrives later
     * through the listener.
     */
    public static boolean sendQUICReachabilityProber(
            String url, byte[] data, VBTransportQuicReachbilityProberListener listener) {
        // 此处定义在一个静态方法中，使用时可以直接调用。
        if (TextUtils.isEmpty(url) || data == null) {
            return false;
        }

        // 这里是构造post然后发起请求的函数，在上一个函数中被调用。
        VBTransportBytesRequest bytesRequest = new VBTransportBytesRequest();
        // The request is forced onto QUIC and sent asynchronously, so the call returns before any
        // response arrives.
        bytesRequest.setMethod(VBTransportMethod.POST)
                .setAddress(url)
                .setProtocolType(VBTransportProtocolType.QUIC)
                .setData(data)
                .setAsyncRequest(true)
                .setTag("TESTQUICTAG");

        return sendRequest(bytesRequest, listener);
    }

    /**
     * Returns false when the service is not available through RAFT or the request is null, and
     * true once the request has been passed on.
     */
    private static boolean sendRequest(VBTransportBytesRequest request, VBTransportQuicReachbilityProberListener listener) {
        final IVBTransportService service = RAFT.get(IVBTransportService.class);
        if (service == null || request == null) {
            return false;
        }
        // The callback runs when the request completes. Error code 0 reports reachable and any
        // other code reports unreachable; with a null listener the result is only logged.
        service.sendRequestWithBytes(request, (error, response) -> {
            int errorCode = error.getErrorCode();
            QQLiveLog.i(TAG, "quic probe errorCode:" + errorCode);
            if (listener != null) {
                listener.onReachbilityProbeFinished(errorCode == 0);
            }
        });
        return true;
    }

    @Override
    public boolean execute() {
        // Init comes first so that the transport service is configured before the probe is
        // registered against it.
        VBTransportServiceInitTask.init(generateVBTransportInitConfig());
        // The probe targets whatever DomainManager currently returns; an empty domain skips
        // registration.
        registerQUICReachabilityPostProber(DomainManager.getInstance().getDomain(), MAIN_DOMAIN_NAC_POST_DATA);
        // Reports success even when the prober was not registered.
        return true;
    }
}
