/*
 * Builds and sends a quality-report event to Beacon for each PB network request described by a
 * VBPBReportInfo. Callers ask isNeedReport first: it drops null info, processes other than the
 * main or service process, and debug builds, and applies random sampling only to clean successful
 * requests. report then flattens the info into a string map, adds device, network, channel and
 * experiment context, and merges any caller-supplied entries. The result goes out as a realtime
 * Beacon event. A lifecycle observer, registered by the lazily created singleton, keeps a
 * foreground flag that each event records.
 */
package com.tencent.submarine.business.pb;

import android.annotation.SuppressLint;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.open.EventType;
import com.tencent.qqlive.modules.vb.networkservice.service.IVBNetworkService;
import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.basicapi.helper.ProcHelper;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.lifecycle.AppLifeCycleObserver;
import com.tencent.submarine.basic.lifecycle.CommonLifeCycle;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.config.channel.ChannelConfig;
import com.tencent.submarine.business.config.guid.GUIDManager;
import com.tencent.submarine.business.proxy.IBusinessData;
import com.tencent.submarine.business.proxy.ProxyContainer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PBServiceQualityReport {

    private static final String TAG = PBServiceQualityReport.class.getSimpleName();

    /**
     * Sample rate written into fSampleRate for requests that skip sampling (errors or retries),
     * meaning every such request is reported; as a float it is written as "1.0".
     */
    public static final int MAX_SAMPLE_RATE = 1;

    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * half-built instance.
     */
    private volatile static PBServiceQualityReport sPBServiceQualityReport;

    private IVBNetworkService mNetworkService;

    private IVBPlatformInfoService mPlatformInfoService;

    private PBServiceQualityReportConfig mPBServiceQualityReportConfig;

    private IBusinessData mBusinessData;

    /**
     * App是否在前台
     */
    private AtomicBoolean mAppForeground;

    /**
     * Services and config are resolved once and held for the singleton's lifetime. The foreground
     * flag is seeded from the current lifecycle state before the observer is registered, so it is
     * correct even before the first callback. mAppLifeCycle is declared further down but is
     * already set here, because Java runs field initializers before the constructor body.
     */
    private PBServiceQualityReport() {
        mNetworkService = RAFT.get(IVBNetworkService.class);
        mPlatformInfoService = RAFT.get(IVBPlatformInfoService.class);
        mPBServiceQualityReportConfig = new PBServiceQualityReportConfig();
        mBusinessData = ProxyContainer.get(IBusinessData.class);
        mAppForeground = new AtomicBoolean(CommonLifeCycle.isAppOnFront());
        AppLifeCycleObserver.getInstance().registerObserver(mAppLifeCycle);
    }

    public static PBServiceQualityReport getInstance() {
        if (sPBServiceQualityReport == null) {
            synchronized (PBServiceQualityReport.class) {
                if (sPBServiceQualityReport == null) {
                    sPBServiceQualityReport = new PBServiceQualityReport();
                }
            }
        }
        return sPBServiceQualityReport;
    }

    /**
     * Writes the foreground flag that generateAllParams reads; AtomicBoolean makes each write
     * visible to whichever thread builds a report.
     */
    private AppLifeCycleObserver.AppLifeCycle mAppLifeCycle = new AppLifeCycleObserver.AppLifeCycle() {
        @Override
        public void onAppForeground() {
            QQLiveLog.i(TAG, "onAppForeground");
            mAppForeground.set(true);
        }

        @Override
        public void onAppBackground() {
            QQLiveLog.i(TAG, "onAppBackground");
            mAppForeground.set(false);
        }
    };

    /**
     * 根据是否需要上报过滤一下
     */
    public boolean isNeedReport(VBPBReportInfo reportInfo) {
        // A null info cannot be reported, so it is logged and rejected before any sampling.
        if (reportInfo == null) {
            QQLiveLog.e(TAG, "report info is null");
            return false;
        }
        // Only the main process and the service process report; every other process returns false
        // here.
        if (!ProcHelper.isMainProc() && !ProcHelper.isServiceProcess()) {
            return false;
        }
        // 如果是Debug包，就不上报
        if (Config.isDebug()) {
            return false;
        }
        // 如果请求错误或者重试的就不采样直接上报
        if (mPBServiceQualityReportConfig.isNeedSample(reportInfo)) {
            return mPBServiceQualityReportConfig.checkSample();
        } else {
            return true;
        }
    }

    /**
     * 上报方法
     */
    public void report(Map<String, String> reportParam, VBPBReportInfo vbpbReportInfo) {
        Map<String, String> beaconParam = new HashMap<>(64);
        generateAllParams(beaconParam, vbpbReportInfo);
        // Caller entries are merged after the generated ones, so a caller value replaces a default
        // with the same key. With a null map, only the generated fields are sent.
        if (reportParam != null) {
            beaconParam.putAll(reportParam);
        }
        // report itself does no filtering; sampling happens only if the caller checked
        // isNeedReport first.
        reportPBQualityEvent(beaconParam);
    }

    /**
     * Fills the map in place. A null info adds nothing, so the event then carries only the
     * caller's entries.
     */
    private void generateAllParams(Map<String, String> reportParam, VBPBReportInfo total) {
        if (total == null) {
            return;
        }
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_GUID, GUIDManager.getInstance().getCurrentGUID());
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_IPV6, mNetworkService.getClientV6Ip());
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_TEST_ID, String.valueOf(total.getBucketId()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_LATITUDE, String.valueOf(total.getLatitude()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_LONGITUDE, String.valueOf(total.getLongitude()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_SEQ, String.valueOf(total.getRequestId()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_TIMESTAMP, String.valueOf(System.currentTimeMillis()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_CHANNEL_ID, String.valueOf(ChannelConfig.getInstance().getChannelID()));
        // Uses the inverse of the isNeedSample test, so the recorded rate matches the probability
        // actually applied. For example, errorCode 0, retryTimes 0, autoRetryFlag 0 and a tab size
        // of 10 give 0.1 ("0.1"). Any nonzero field gives MAX_SAMPLE_RATE ("1.0").
        float rate = total.getErrorCode() != 0 || total.getRetryTimes() != PBServiceQualityReportConfig.NO_RETRY || total.getAutoRetryFlag() != 0 ? MAX_SAMPLE_RATE
                : mPBServiceQualityReportConfig.getSampleRate();
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_SAMPLE_RATE, String.valueOf(rate));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_OS, DeviceUtil.getOSVersion());
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_DEVICE, DeviceUtil.getPlatformVersion());
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_VERSION, AppUtils.getRawVersionName());
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_RET_CODE, String.valueOf(total.getErrorCode()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_HOST, total.getRequestDomain());
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_IP, total.getRequestIp());
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_NET, String.valueOf(AppNetworkUtils.getApn().getIntValue()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_PLATFORM,
                String.valueOf(mPlatformInfoService.getVersionInfo().getPlatformId()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_NAC, String.valueOf(total.getHostState()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_OPERATOR, String.valueOf(mNetworkService.getOperatorType()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_RETRY, String.valueOf(total.getRetryTimes()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_TRANS_PRO, "TCP");
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_NET_FRAME, "pbservice");
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_APP_PRO, total.isIsHttps() ? "HTTPS" : "HTTP");
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_CALLEE, total.getCallee());
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_FUNC, total.getFunc());
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_MACHINE_STATE, total.getStateMachineState());
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_HTTP_VERSION, total.getHttpVersion());
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_SRV_CMD, total.getPBCmdId());
        // Defaults to the empty string, so the experiment key is always present with a non-null
        // value, even when the business proxy is missing or returns null.
        String extra_experiment_id = "";
        if (mBusinessData != null) {
            String experimentID = mBusinessData.getClientExperimentsWithSDK();
            extra_experiment_id = experimentID != null ? experimentID : extra_experiment_id;
        }
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_EXPERIMENT_ID, extra_experiment_id);
        // The auto-retry flag goes under the business retry count key. retryTimes was already
        // written under the retry key above.
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_BUSINESS_RETRY_COUNT, String.valueOf(total.getAutoRetryFlag()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_APP_FOREGROUND, mAppForeground.get() ? "foreground" : "background");
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_SSL_TIME, String.valueOf(total.getTlsConnTimeSpent()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_TOTAL_TIME, String.valueOf(total.getTotalTimeSpent()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_DNS_TIME, String.valueOf(total.getDnsTimeSpent()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_PACKAGE_HEADER_TIME, String.valueOf(total.getPackageHeaderTimeSpent()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_PACKAGE_PB_FRAME_TIME, String.valueOf(total.getPackagePBFrameTimeSpent()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_PACKAGE_QMF_FRAME_TIME, String.valueOf(total.getPackageQmfFrameTimeSpent()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_PACKAGE_TIME, String.valueOf(total.getPackageTimeSpent()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_UNPACKAGE_QMF_FRAME_TIME, String.valueOf(total.getUnpackageQmfFrameTimeSpent()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_UNPACKAGE_PB_FRAME_TIME, String.valueOf(total.getUnpackagePBFrameTimeSpent()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_UNPACKAGE_HEADER_TIME, String.valueOf(total.getUnpackageHeaderTimeSpent()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_UNPACKAGE_TIME, String.valueOf(total.getUnpackageTimeSpent()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_UNPACKAGE_ERROR_CODE, String.valueOf(total.getUnpackageErrorCode()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_NETWORK_TIME, String.valueOf(total.getNetworkTimeSpent()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_TRANSPORT_TIME, String.valueOf(total.getTransportTimeSpent()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_TRANSPORT_QUEUE_UP_TIME, String.valueOf(total.getQueueUpTimeSpent()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_C_TIME, String.valueOf(total.getSocketConnTimeSpent()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_S_TIME, String.valueOf(total.getRequestTimeSpent()));
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_D_TIME, String.valueOf(total.getResponseTimeSpent()));
        // 发送包长
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_SEND_PACKET_LEN, String.valueOf(total.getRequestPackageLength()));
        // 收包包长
        reportParam.put(PBServiceQualityReportConstants.QUALITY_EVENT_PARAM_PACKET_LEN, String.valueOf(total.getResponsePackageLength()));
    }

    @SuppressLint("DefaultLocale")
    private void reportPBQualityEvent(Map<String, String> paramMap) {
        BeaconEvent beaconEvent = BeaconEvent.builder()
                .withAppKey(PBServiceQualityReportConstants.PBREQUEST_APP_KEY)
                .withCode(PBServiceQualityReportConstants.PBREQUEST_EVENT_ID_QUALITY)
                .withType(EventType.REALTIME)
                .withParams(paramMap)
                .build();
        EventResult result = BeaconReport.getInstance().report(beaconEvent);
        if (!result.isSuccess()) {
            QQLiveLog.e(TAG, String.format("reportWithBeacon failed: eventId %d, errorCode %d, %s", result.eventID, result.errorCode, result.errMsg));
        }
    }
}
