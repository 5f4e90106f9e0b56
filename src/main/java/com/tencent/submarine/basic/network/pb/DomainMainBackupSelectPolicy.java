/*
 * Decides which domain PB requests should use, starting on the main domain and probing the backup
 * domain after repeated policy errors. tryAsyncDomainSelect receives each request's report, counts
 * consecutive errors whose codes are in the policy config, and after MAX_ERR_COUNT of them starts
 * a GET probe to DOMAIN_BACKUP. If the probe connects, mDomain switches to that domain, which
 * getDomain then returns. Counting, probe handling and state reporting all run on one worker
 * thread. The logger and quality reporter start as defaults and can be replaced through the init
 * methods.
 */
package com.tencent.submarine.basic.network.pb;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;
import com.tencent.qqlive.modules.vb.pb.impl.VBNacRequestControllerProxy;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportError;
import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.export.listener.IVBTransportTextListener;
import com.tencent.qqlive.modules.vb.transportservice.export.request.VBTransportFormRequest;
import com.tencent.qqlive.modules.vb.transportservice.service.IVBTransportService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.log.wrapper.ILogProxy;
import com.tencent.submarine.basic.log.wrapper.LogServiceProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 主备域名切换策略:
 * 当前使用主域名时，若连续 MAX_ERR_COUNT 次出现策略错误码，则更新 exchanger 并上报切换状态
 */
public class DomainMainBackupSelectPolicy implements IDomainSelectPolicy {

    private static final String TAG = "DomainMainBackupSelectPolicy";
    /**
     * 域名切换失败时候的状态
     */
    private static final int STATE_BACKUP_DOMAIN_PING_FAIL = 1002;
    private static final int STATE_MAIN_DOMAIN_PING_FAIL = 2002;
    /**
     * 域名切换成功的时候的状态
     */
    private static final int STATE_BACKUP_DOMAIN_PING_SUCCESS = 1003;
    private static final int STATE_MAIN_DOMAIN_PING_SUCCESS = 2003;
    /**
     * 域名切换过程中的状态
     */
    private static final int STATE_BACKUP_DOMAIN_PING = 1001;
    private static final int STATE_MAIN_DOMAIN_PING = 2001;
    /**
     * 设置默认超时时间
     */
    private static final int TIME_OUT = 15;
    /**
     * socket连接超时
     */
    private static final int ERROR_SOCKET_TIMEOUT = 1000;

    public static final String DOMAIN_BACKUP = "backup.service.example";

    private final IVBTransportService transportService;
    private final boolean mExchangerEnable;
    /**
     * Single-thread pool, so the report handling and the probe callbacks run one at a time and in
     * order.
     */
    private ExecutorService mWorkExecutor;
    private ILogProxy mLogProxy;
    private IDomainQualityReport mQualityReport;
    /**
     * Current domain; it starts as the main domain and changes only after a successful probe.
     */
    private AtomicReference<String> mDomain;
    /**
     * Consecutive policy-error count; it is cleared by a success report, by starting a probe, and
     * when a probe result arrives.
     */
    private AtomicInteger mErrCount;
    private DomainPolicyConfig mDomainPolicyConfig;
    /**
     * Reused report map holding one state key; it is touched only from tasks on mWorkExecutor, so
     * the plain HashMap is not shared between threads.
     */
    private final Map<String, String> mParams;
    public static final int MAX_ERR_COUNT = 3;

    public DomainMainBackupSelectPolicy(boolean exchangerEnable) {
        mExchangerEnable = exchangerEnable;
        mDomain = new AtomicReference<>("primary.service.example");
        transportService = RAFT.get(IVBTransportService.class);
        mErrCount = new AtomicInteger();
        IVBLogService logService = RAFT.get(IVBLogService.class);
        mLogProxy = new LogServiceProxy(logService);
        mWorkExecutor = SubmarineThreadManager.getInstance().newFixedThreadPool(1, TAG);
        mParams = new HashMap<>(1);
        // Quality events are dropped until initQualityReport supplies a real reporter.
        mQualityReport = (eventName, params) -> {

        };
        mDomainPolicyConfig = new DomainPolicyConfig();
    }

    /**
     * A null error counts as a failed connection; the probe succeeds only when an error object
     * exists, is not a connect error and carries neither excluded code.
     */
    private boolean isConnectSuccess(VBTransportError error) {
        // -828 / -829 同样视为连接失败
        return error != null && !error.isConnectError() && error.getErrorCode() != -828 && error.getErrorCode() != -829;
    }

    private long sendGetRequest(String address, IVBTransportTextListener listener) {
        VBTransportFormRequest request = new VBTransportFormRequest();
        request.setMethod(VBTransportMethod.GET);
        request.setAddress(address);
        request.setConnTimeOut(TIME_OUT);
        request.setReadTimeOut(TIME_OUT);
        request.setWriteTimeOut(TIME_OUT);
        request.setDNSTimeOut(TIME_OUT);
        request.setAsyncRequest(true);
        return transportService.sendRequestWithForm(request, listener);
    }

    /**
     * 尝试发送请求
     *
     * @param domain 域名
     */
    private void trySendRequest(String domain) {
        // 发请求
        sendGetRequest(domain, (error, response) -> {
            // The transport callback moves the work onto the worker thread so that mParams and the
            // counter are only changed there.
            mWorkExecutor.execute(() -> {
                mLogProxy.logi(TAG, "sendGetRequest onRequestFinish " + error);
                boolean isMainDomain = "primary.service.example".equals(domain);
                if (isConnectSuccess(error)) {
                    // Only a successful probe changes the domain; a failed probe leaves the
                    // current one in place.
                    mDomain.set(domain);
                    mLogProxy.logi(TAG, "sendGetRequest connect success");
                    // The backup state is written first and overwritten when the probed domain is
                    // the main one.
                    mParams.put("switch_strategy_report_state", String.valueOf(STATE_BACKUP_DOMAIN_PING_SUCCESS));
                    if (isMainDomain) {
                        mParams.put("switch_strategy_report_state", String.valueOf(STATE_MAIN_DOMAIN_PING_SUCCESS));
                    }
                } else {
                    mParams.put("switch_strategy_report_state", String.valueOf(STATE_BACKUP_DOMAIN_PING_FAIL));
                    if (isMainDomain) {
                        mParams.put("switch_strategy_report_state", String.valueOf(STATE_MAIN_DOMAIN_PING_FAIL));
                    }
                }
                // The count is cleared after either result, so a new run of MAX_ERR_COUNT errors
                // is needed before the next probe.
                mErrCount.set(0);
                mQualityReport.reportQualityEvent("switch_strategy_report", mParams);
            });

        });
    }

    @Override
    public void detachFromManager() {
        // Stops the worker thread; the policy is not meant to be used after this.
        mWorkExecutor.shutdown();
    }

    @Override
    public String getDomain() {
        return mDomain.get();
    }

    @Override
    public void initLogger(ILogProxy logger) {
        mLogProxy = logger;
    }

    @Override
    public void initQualityReport(IDomainQualityReport qualityReport) {
        mQualityReport = qualityReport;
    }

    @Override
    public void tryAsyncDomainSelect(VBPBReportInfo info) {
        if (info == null) {
            return;
        }
        mWorkExecutor.execute(() -> {
            int errCode = info.getErrorCode();
            mLogProxy.logi(TAG, "tryAsyncDomainSelect execute");
            // Any successful request breaks the run, so the errors must be consecutive.
            if (errCode == 0) {
                mErrCount.set(0);
                mLogProxy.logi(TAG, "tryDomainSelect access success, just return");
                return;
            }
            // Error codes outside the policy list neither count nor reset the run.
            if (!mDomainPolicyConfig.getPolicyErrorCodes().contains(errCode)) {
                return;
            }
            // Example with MAX_ERR_COUNT 3 on the main domain: policy errors give counts 1 and 2,
            // which only report; the third gives 3, which resets the count, reports the ping state
            // and probes the backup.
            int count = mErrCount.incrementAndGet();
            mParams.put("switch_strategy_report_state", String.valueOf(ERROR_SOCKET_TIMEOUT));
            mQualityReport.reportQualityEvent("switch_strategy_report", mParams);
            // Once mDomain is no longer the main domain, the count keeps growing and no further
            // probe starts from here.
            if (MAX_ERR_COUNT <= count && "primary.service.example".equals(mDomain.get())) {
                // 连续失败达到上限，更新 exchanger
                if (mExchangerEnable) {
                    VBNacRequestControllerProxy.getInstance().updateExchanger();
                }
                mErrCount.set(0);
                mParams.put("switch_strategy_report_state", String.valueOf(STATE_BACKUP_DOMAIN_PING));
                mQualityReport.reportQualityEvent("switch_strategy_report", mParams);
                trySendRequest(DOMAIN_BACKUP);
            }
        });
    }
}
