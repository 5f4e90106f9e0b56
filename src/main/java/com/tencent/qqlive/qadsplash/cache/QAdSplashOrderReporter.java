/*
 * Sends at most one empty-ad report between calls to reset. There are three entry points, each
 * tagged with an emptyType: intra-ad replacement 1, online select 0, and ping 2. Each one checks
 * and sets isEmptyReported under the class lock, then hands the send to doEmptyReport on an IO
 * thread. The IO task checks sMutexReported under EMPTY_REPORT_LOCK, so a second queued task is
 * dropped. reset clears both flags for the next cycle.
 */
package com.tencent.qqlive.qadsplash.cache;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollResponse;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.cache.storage.SplashSelectOrderLaunchTypeUtil;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.report.reportinfo.QAdSplashEmptyReportInfo;
import com.tencent.qqlive.qadsplash.template.QAdSplashAbTest;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

public class QAdSplashOrderReporter {
    private static final String TAG = "QAdSplashOrderReporter";

    /**
     * isEmptyReported is set synchronously by the caller before the send is scheduled;
     * sMutexReported is set on the IO thread after the report is sent.
     */
    private static volatile boolean isEmptyReported = false;
    private static volatile boolean sMutexReported = false;
    private static final byte[] EMPTY_REPORT_LOCK = new byte[0];

    /**
     * 复用广告需要上报空广告上报
     */
    public static void reportLongTermOrder(QADOrderHolder order, boolean needShowmInOneDay, QADOrderHolder oldOrder, int launchType) {
        // Reports the data of oldOrder, the order being reused, and only when needShowmInOneDay is
        // true.
        if (needShowmInOneDay) {
            updateIntraAdReplacedEmptyReportInfo(oldOrder, launchType);
        }
    }

    public static void updateEmptyReportInfoIfNeed(QADOrderHolder empty, int launchType) {
        // A null holder, or one whose order is not empty, triggers no report.
        if (null == empty || !OrderUtils.isEmptyOrder(empty.originOrder)){
            return;
        }
        updatePingEmptyReportInfo(empty, launchType);
    }

    /**
     * 上报交错之后，发现需要用复用的部分异常
     */
    public synchronized static void updateIntraAdReplacedEmptyReportInfo(QADOrderHolder order, int launchType) {
        if (null == order) {
            return;
        }
        QAdLog.d(TAG, "updateIntraAdReplacedEmptyReportInfo");
        if (!isEmptyReported) {
            SplashAdPreloadAdProperty property = OrderUtils.getProperty(order.originOrder);
            isEmptyReported = true;
            // Sends the property's serverDataEx as type 1, or "" when the order has no property.
            doEmptyReport(launchType, order, property != null ? property.serverDataEx : "", 1);
        }
    }

    /**
     * 更新onlineSelect 空广告上报消息
     */
    public synchronized static void updateOnlineSelectEmptyReportInfo(SplashAdRealtimePollResponse splashAdRealtimePollResponse, QADOrderHolder order, int launchType) {
        // Under this A/B branch, a non-empty order suppresses the report. Otherwise the response
        // is force-marked as an empty report, so it passes the check below.
        if (QAdSplashAbTest.qqSportsUseNewSDK()) {
            if (null != order && !OrderUtils.isEmptyOrder(order.originOrder)) {
                return;
            }
            if (splashAdRealtimePollResponse != null) {
                splashAdRealtimePollResponse.isEmptyReport = true;
            }
        }
        // Also requires the response to be flagged empty and errCode 0; any other code leaves
        // isEmptyReported false for a later attempt.
        if (!isEmptyReported && splashAdRealtimePollResponse != null && splashAdRealtimePollResponse.isEmptyReport && splashAdRealtimePollResponse.errCode == 0) {
            isEmptyReported = true;
            doEmptyReport(launchType, order, getEmptyServerData(splashAdRealtimePollResponse, launchType), 0);
        }
    }

    /**
     * 基于ping状态更新空广告上报信息
     */
    private synchronized static void updatePingEmptyReportInfo(QADOrderHolder order, int launchType) {
        if (!isEmptyReported && null != order) {
            // Prefers the holder's own property and falls back to the order's property; sends
            // serverData as type 2.
            SplashAdPreloadAdProperty property = order.property;
            if (property == null) {
                property = OrderUtils.getProperty(order.originOrder);
            }
            isEmptyReported = true;
            doEmptyReport(launchType, order, property != null ? property.serverData : "", 2);
        }
    }

    private static String getEmptyServerData(@NonNull SplashAdRealtimePollResponse pollResponse, int launchType) {
        String result = "";
        List<SplashAdPreloadAdProperty> todayProperties = SplashSelectOrderLaunchTypeUtil.getAllTodayProperties(
                OrderUtils.getTodayIndex(SplashUtils.getTodayDate()), launchType);
        if (!SplashUtils.isEmpty(todayProperties)) {
            // The poll index wraps over today's properties: index 7 with 3 properties gives 1. A
            // negative index stays negative (-2 % 3 is -2), so the check below skips it and the
            // result stays "".
            int selectedIndex = pollResponse.selectedIndex % todayProperties.size();
            if (selectedIndex >= 0) {
                SplashAdPreloadAdProperty property = todayProperties.get(selectedIndex);
                if (property != null) {
                    // Intra ads (isIntraAd 1) use serverDataEx; all others use serverData.
                    result = property.isIntraAd == 1 ? property.serverDataEx : property.serverData;
                }
            }
        }
        return result;
    }

    /**
     * 上报
     */
    private static void doEmptyReport(final int launchType, final QADOrderHolder order, final String emptyServerData, final int emptyType) {
        // The send runs off the caller's thread; callers hold the class lock only while checking
        // and setting isEmptyReported.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                QAdLog.d(TAG, "doEmptyReport emptyType = " + emptyType);
                synchronized (EMPTY_REPORT_LOCK) {
                    // sMutexReported is checked and set inside the same lock, so when two tasks
                    // queue up, only the first sends.
                    if (emptyType == -1 || sMutexReported) {
                        return;
                    }
                    boolean isSpa = order != null && OrderUtils.isSpaOrder(order.originOrder);
                    QAdSplashEmptyReportInfo.createReportInfo(emptyServerData, emptyType, isSpa, launchType)
                            .sendReport(null);
                    sMutexReported = true;
                }
            }
        });
    }

    /**
     * Clears both flags so that the next cycle can report once more.
     */
    public static void reset() {
        sMutexReported = false;
        isEmptyReported = false;
    }


}
