/*
 * Runs NAC requests with connect-error retries and drops results that a newer request has
 * superseded. Every call to sendRequestSyncWithRetry takes a fresh id from a static counter shared
 * by all instances, and that counter is also the barrier. Before each retry and before returning,
 * the request compares its id with the barrier. If a later request has been issued, it returns the
 * abandon result instead. The first attempt and each retry are reported through
 * IRequestResultReport; retry count and delay come from VBTabConfig.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.util.ArrayMap;

import androidx.annotation.WorkerThread;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IRequestResultReport;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 带栅栏的NAC请求,id低于最新栅栏值的请求结果被抛弃
 */
class VBNacBarrierRequest extends VBNacRequest {
    private static final String TAG = "VBIPExchanger_VBNacBarrierRequest";
    /**
     * Shared across all instances: incrementing it both issues an id and raises the barrier for
     * every older request.
     */
    private static AtomicLong sBarrier = new AtomicLong();
    /**
     * Returned for superseded requests; its address map is null.
     */
    private final VBHttpResult mAbandonResult = new VBHttpResult<>(VBHttpResultCode.CODE_ABANDON, null);
    /**
     * Set at the start of each sendRequestSyncWithRetry call, so one instance tracks only its
     * latest call.
     */
    private long mRequestId;

    private IRequestResultReport mReport;

    public VBNacBarrierRequest(VBNacRequestParam requestParam) {
        super(requestParam);
        mReport = VBDomainNameIPExchangerInnerInitTask.sReport;
    }

    /**
     * 获取栅栏值(单调递增)
     *
     * @return barrier
     */
    public long getAutoIncrementId() {
        // Example: request A gets 5, then request B gets 6; the barrier is now 6, so A's next
        // check sees 5 < 6 and abandons.
        long requestId = sBarrier.incrementAndGet();
        VBExchangerLog.i(TAG, "getAutoIncrementId() request id:" + requestId);
        return requestId;
    }

    /**
     * 获取栅栏值
     *
     * @return 栅栏值
     */
    public long getBarrier() {
        return sBarrier.get();
    }

    /**
     * 获取当前请求id
     *
     * @return id
     */
    public long getRequestId() {
        return mRequestId;
    }

    /**
     * 重试同步请求
     *
     * @param domainNames 域名集合
     * @return 结果
     */
    @WorkerThread
    public VBHttpResult sendRequestSyncWithRetry(List<String> domainNames) {
        // Taken before the first send so any request started later will supersede this one.
        mRequestId = getAutoIncrementId();
        Map<String, String> dataMap = new ArrayMap<>();
        dataMap.put("request_app_foreground", String.valueOf(CommonLifeCycle.getInstance().isAppForeground()));

        VBHttpResult result = sendRequestSync(domainNames);
        int firstErrorCode = result.getResultCode();

        // The first attempt is reported with retry index 0 and a first-error value of 0; retries
        // below pass their index and this first code.
        RequestReportUtils.generateData(dataMap, 0, firstErrorCode, 0, 0);
        mReport.reportQualityEvent(dataMap);

        int retryTimes = VBTabConfig.getRetryTimes();
        int retryDelay = VBTabConfig.getRetryDelay();

        int retryIndex = 0;
        // Only codes in the isConnectError range are retried; with retryTimes 0 the loop never
        // runs.
        while (VBHttpResultCode.isConnectError(result.getResultCode()) && retryIndex < retryTimes) {
            try {
                Thread.sleep(retryDelay);
            } catch (InterruptedException e) {
                // The interrupt is logged and the retry proceeds after a shortened wait; the
                // thread's interrupt status is cleared by the exception.
                VBExchangerLog.e(TAG, "retry sleep fail:", e);
            }
            retryIndex++;
            // Checked after the delay so a request superseded while sleeping does not send another
            // attempt.
            long barrier = sBarrier.get();
            if (mRequestId < barrier) {
                VBExchangerLog.i(TAG, "sendRequestSyncWithRetry retry id:" + mRequestId + " lower than newest id:" + barrier);
                return mAbandonResult;
            }
            VBExchangerLog.i(TAG, "sendRequestSyncWithRetry responseCode:" + result.getResultCode() + " retry:" + retryIndex);

            Map<String, String> reportDataMap = new ArrayMap<>();
            reportDataMap.put("request_app_foreground", String.valueOf(CommonLifeCycle.getInstance().isAppForeground()));

            result = sendRequestSync(domainNames);
            RequestReportUtils.generateData(reportDataMap, 0, result.getResultCode(), retryIndex, firstErrorCode);
            mReport.reportQualityEvent(reportDataMap);
        }
        // Final check covers a newer request issued during the last attempt or when no retry ran.
        long barrier = sBarrier.get();
        if (mRequestId < barrier) {
            VBExchangerLog.i(TAG, "sendRequestSyncWithRetry id:" + mRequestId + " lower than newest id:" + barrier);
            return mAbandonResult;
        }
        return result;
    }
}
