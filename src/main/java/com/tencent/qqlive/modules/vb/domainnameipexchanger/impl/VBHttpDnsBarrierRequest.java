/*
 * Sends HTTP DNS requests with retry, and lets a newer request make older ones obsolete. Each send
 * takes the next id from a counter shared by every instance. After each retry wait and at the end,
 * a request whose id is below the counter returns a fixed abandon result instead of its own. For
 * example, if request 5 is still retrying when request 6 starts, request 5 returns the abandon
 * result.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.util.ArrayMap;

import androidx.annotation.WorkerThread;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IRequestResultReport;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Description：VBHttpDnsBarrierRequest支持异步返回时自动丢弃老的请求结果
 */
class VBHttpDnsBarrierRequest extends VBHttpDnsRequest {

    private static final String TAG = "VBIPExchanger_" + VBHttpDnsBarrierRequest.class.getSimpleName();

    private final VBHttpResult mAbandonResult = new VBHttpResult<>(-110, null);

    private long mRequestId;

    /**
     * Static, so the barrier is shared by all instances. Only getAutoIncrementId advances it;
     * getBarrierId just reads it.
     */
    private static AtomicLong sBarrier = new AtomicLong();

    /**
     * Read once at construction, so it reflects sReport at that moment.
     */
    private final IRequestResultReport mReport = VBDomainNameIPExchangerInnerInitTask.sReport;

    public VBHttpDnsBarrierRequest(VBHttpDnsRequestParam param) {
        super(param);
    }

    public long getRequestId() {
        return mRequestId;
    }

    public long getAutoIncrementId() {
        long id = sBarrier.incrementAndGet();
        VBExchangerLog.i(TAG, "getAutoIncrementId() request id:" + id);
        return id;
    }

    public long getBarrierId() {
        return sBarrier.get();
    }


    @WorkerThread
    public VBHttpResult sendRequestSyncWithRetry(List<String> domains) {

        // Overwritten on every call, so getRequestId reports the id of the latest send.
        mRequestId = getAutoIncrementId();

        Map<String, String> reportParams = new ArrayMap<>();
        reportParams.put("request_app_foreground", String.valueOf(CommonLifeCycle.getInstance().isAppForeground()));

        VBHttpResult result = sendRequestSync(false, domains);
        int responseCode = result.getResultCode();

        // The first attempt reports retry count 0 and a previous code of 0.
        RequestReportUtils.generateData(reportParams, 1, responseCode,
                0, 0);
        mReport.reportQualityEvent(reportParams);

        int retryCount = 0;

        int maxRetryCount = VBTabConfig.getRetryTimes();
        int retryInterval = VBTabConfig.getRetryDelay();

        // Retries only connect errors, up to the tab-configured count. An interrupted sleep is
        // logged and the retry still goes ahead.
        while (VBHttpResultCode.isConnectError(result.getResultCode()) && retryCount < maxRetryCount) {
            try {
                Thread.sleep(retryInterval);
            } catch (InterruptedException e) {
                VBExchangerLog.e(TAG, "retry sleep fail:", e);
            }
            retryCount++;

            long newestId = sBarrier.get();
            if (mRequestId < newestId) {
                VBExchangerLog.i(TAG, "sendRequestSyncWithRetry retry id:" + mRequestId + " lower than newest id:" + newestId);
                return mAbandonResult;
            }

            VBExchangerLog.i(TAG, "sendRequestSyncWithRetry responseCode:" + result.getResultCode() + " retry:" + retryCount);

            Map<String, String> retryReportParams = new ArrayMap<>();
            retryReportParams.put("request_app_foreground", String.valueOf(CommonLifeCycle.getInstance().isAppForeground()));

            // True for every retry but the last. With a maximum of 3, retries 1 and 2 pass true
            // and retry 3 passes false.
            boolean fromRetry = retryCount <= maxRetryCount - 1;
            result = sendRequestSync(fromRetry, domains);
            // responseCode still holds the first attempt's code, so each retry report pairs its
            // own code with that one.
            RequestReportUtils.generateData(retryReportParams, 1, result.getResultCode(),
                    retryCount, responseCode);
            mReport.reportQualityEvent(retryReportParams);
        }

        // A final check catches a newer request that started during the last send, even when no
        // retry happened.
        long newestId = sBarrier.get();

        if (mRequestId < newestId) {
            VBExchangerLog.i(TAG, "sendRequestSyncWithRetry id:" + mRequestId + " lower than newest id:" + newestId);
            return mAbandonResult;
        }

        return result;
    }

}
