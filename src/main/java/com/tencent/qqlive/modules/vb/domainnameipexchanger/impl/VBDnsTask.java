/*
 * Resolves one host to an IP list on a worker thread and hands the result back through a
 * CountDownLatch held by the waiting side. It first asks VBHttpDnsExchanger. If that returns
 * nothing, it sends its own synchronous HttpDns request and may retry it. A result from that
 * request is kept only when the code is 200 and the cache's network-switch counter did not move.
 * It is then written to this task's result map and to the shared VBDnsCache. When run returns, it
 * has counted the latch down and removed its host from the manager's host-to-task map, so waiters
 * read getTaskResult after await returns.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IRequestResultReport;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * HttpDns任务处理
 **/
class VBDnsTask implements Runnable {

    private static final String TAG = "VBIPExchanger_VBDnsTask";
    private String mHost;
    /**
     * Holds at most one entry, under TASK_RESULT; no entry means no usable answer, so
     * getTaskResult returns null.
     */
    private final Map<String, IPAddressList> mTaskResult;
    private CountDownLatch mCountDownLatch;
    private VBDnsCache mVBDnsCache;
    /**
     * Map taken from VBDnsManager; run removes mHost from it when it finishes, whether or not a
     * result was stored.
     */
    private final Map<String, VBDnsTask> mDnsTaskMap;

    private static final String TASK_RESULT = "task_result";
    /**
     * Flags for whether the switch counter changed across a request: NET_SWITCH_NONE means
     * unchanged, NET_SWITCH_HAPPEN means changed by any amount.
     */
    private static final int NET_SWITCH_HAPPEN = 1;
    private static final int NET_SWITCH_NONE = 0;

    private final IRequestResultReport mReport;

    public VBDnsTask(@NonNull String host, @NonNull CountDownLatch countDownLatch) {
        mCountDownLatch = countDownLatch;
        mHost = host;
        mVBDnsCache = VBDnsCache.getInstance();
        mTaskResult = new ConcurrentHashMap<>();
        mReport = VBDomainNameIPExchangerInnerInitTask.sReport;
        mDnsTaskMap = VBDnsManager.getInstance().getDomain2Task();
    }

    public CountDownLatch getCountDownLatch() {
        return mCountDownLatch;
    }

    /**
     * HttpDns任务执行
     **/
    @Override
    public void run() {
        //1.先取VBHttpDnsExchanger的结果，有结果就直接使用，没有再单独请求HttpDns
        IPAddressList result = VBHttpDnsExchanger.getInstance().exchange(mHost);
        // Exchanger hit: store the result, release the waiter and unregister the task without any
        // network request or lock.
        if (result != null) {
            mTaskResult.put(TASK_RESULT, result);
            mVBDnsCache.put(mHost, result);
            VBExchangerLog.i(TAG, "VBDnsTask HttpDns mTaskResult:" + result);
            mCountDownLatch.countDown();
            mDnsTaskMap.remove(mHost);
            return;
        }
        //2.单独请求HttpDns
        List<String> domainList = new ArrayList<>();
        domainList.add(mHost);
        VBHttpDnsRequestParam requestParam = new VBHttpDnsRequestParam();
        VBHttpDnsRequest request = new VBHttpDnsRequest(requestParam);

        // The counter is read before and after the request; e.g. 3 before and 4 after gives
        // NET_SWITCH_HAPPEN, while 3 and 3 gives NET_SWITCH_NONE.
        long currentSwitch = mVBDnsCache.getNetSwitchCount();
        VBExchangerLog.i(TAG, "VBDnsTask request start netSwitch:" + currentSwitch);
        boolean foreground = CommonLifeCycle.getInstance().isAppForeground();
        VBHttpResult httpResult = request.sendRequestSync(false, domainList);
        long netSwitch = mVBDnsCache.getNetSwitchCount();
        int netSwitchCount = (netSwitch == currentSwitch) ? NET_SWITCH_NONE : NET_SWITCH_HAPPEN;
        VBExchangerLog.i(TAG, "VBDnsTask request end netSwitchCount:" + netSwitchCount);
        netSwitchCount = retry(httpResult, netSwitchCount, request, domainList, foreground);
        // Validation and the cache put happen under the cache's read lock, so nothing holding the
        // write lock of that same lock can run in between.
        mVBDnsCache.getCacheReadWriteLock().readLock().lock();
        try {
            VBExchangerLog.i(TAG, "VBDnsTask request read lock netSwitchCount:" + netSwitchCount
                    + " resultCode:"+httpResult.getResultCode());
            int resultCode = httpResult.getResultCode();
            // Non-200 or a network switch still reaches the finally block, so the waiter is
            // released and sees a null result.
            if (resultCode != 200) {
                return;
            }
            if (netSwitchCount != NET_SWITCH_NONE) {
                return;
            }
            Map<String, IPAddressList> hosts = httpResult.getDomainName2IP();
            if (hosts == null || hosts.isEmpty()) {
                VBExchangerLog.w(TAG, "DnsTask run result map empty");
                return;
            }
            // The response map may hold other hosts; only the entry for mHost is used.
            IPAddressList list = hosts.get(mHost);
            if (list == null) {
                VBExchangerLog.w(TAG, "DnsTask run result map has no entry for host");
                return;
            }
            mTaskResult.put(TASK_RESULT, list);
            mVBDnsCache.put(mHost, list);
            VBExchangerLog.i(TAG, "VBDnsTask mTaskResult:" + mTaskResult + " mVBDnsCache " +mVBDnsCache);
        } finally {
            // Runs on every return from the try: unlock first, then count down so waiters wake,
            // then drop the host from the task map.
            mVBDnsCache.getCacheReadWriteLock().readLock().unlock();
            mCountDownLatch.countDown();
            mDnsTaskMap.remove(mHost);
            VBExchangerLog.i(TAG, "VBDnsTask request read unlock");
        }
    }

    public IPAddressList getTaskResult() {
        return mTaskResult.get(TASK_RESULT);
    }

    /**
     * Reports the first attempt, then retries up to VBTabConfig.getRetryTimes() times. It loops
     * while the last attempt had a connect error or saw a switch. It returns the switch flag of
     * the last attempt; e.g. with 2 retries, a connect error and then a clean retry gives one
     * retry and NET_SWITCH_NONE.
     */
    private int retry(VBHttpResult httpResult, int netSwitchCount, VBHttpDnsRequest request, List<String> domainList, boolean foreground) {
        int resultCode = httpResult.getResultCode();
        Map<String, String> reportMap = new ArrayMap<>();
        reportMap.put("request_app_foreground", String.valueOf(foreground));
        RequestReportUtils.generateData(reportMap, 2, resultCode, 0, 0);
        //网络切换就不上报
        if (netSwitchCount == NET_SWITCH_NONE) {
            mReport.reportQualityEvent(reportMap);
        }
        int retry = VBTabConfig.getRetryTimes();
        long currentSwitchCount;
        int retryCount = 0;
        // With a retry count of 0 the loop never runs, and the first attempt's switch flag is
        // returned unchanged.
        while ((VBHttpResultCode.isConnectError(httpResult.getResultCode()) || netSwitchCount != NET_SWITCH_NONE) && retryCount < retry) {
            retryCount++;
            VBExchangerLog.i(TAG, "sendRequestSyncWithRetry responseCode:" + httpResult.getResultCode() + " retry:" + retryCount);
            currentSwitchCount = mVBDnsCache.getNetSwitchCount();
            Map<String, String> retryReportMap = new ArrayMap<>();
            retryReportMap.put("request_app_foreground",
                    String.valueOf(CommonLifeCycle.getInstance().isAppForeground()));
            httpResult = request.sendRequestSync(true, domainList);
            // The flag is recomputed per attempt, so an earlier switch stops driving the loop once
            // a retry finishes without one.
            netSwitchCount = (mVBDnsCache.getNetSwitchCount() == currentSwitchCount) ? NET_SWITCH_NONE : NET_SWITCH_HAPPEN;
            // Retry reports carry the attempt number and the first attempt's result code.
            RequestReportUtils.generateData(retryReportMap, 2,
                    httpResult.getResultCode(), retryCount, resultCode);
            if (netSwitchCount == NET_SWITCH_NONE) {
                mReport.reportQualityEvent(retryReportMap);
            }
        }
        return netSwitchCount;
    }
}
