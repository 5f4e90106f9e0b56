/*
 * Checks whether a usable local order cache exists for the current launch type, as the
 * cache-reading step of order selection. beforeExecute clears shared reporter, extra-time and
 * linkage state. executing loads the preload cache once if none is held, then applies three
 * successively narrower checks; each failing check sends its own code to the chain report and
 * returns the no-cache result. Only when all three pass does it clear the model's no-cache flag
 * and store today's index, which the first-brush task later reads from the model. afterExecute
 * only logs timing.
 */
package com.tencent.qqlive.qadsplash.cache.select.task.base.local;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ovbsplash.util.OVBSplashMReport;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.QAdSplashOrderReporter;
import com.tencent.qqlive.qadsplash.cache.select.task.base.BaseQAdSplashOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.model.SplashAdPreloadModel;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdLinkageSplashManager;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdTimeLogUtil;

public class QAdSplashCacheOrderTask extends BaseQAdSplashOrderTask {

    public QAdSplashCacheOrderTask(@NonNull QAdSplashOrderModel splashOrderModel) {
        super("QAdSplashCacheOrderTask", splashOrderModel);
    }

    @Override
    public void beforeExecute() {
        OVBSplashMReport.reportSelectDot("6");
        QAdTimeLogUtil.getInstance().logSerial("readCache start");
        // Clears reporter, extra-time and linkage state before executing reads the cache, so
        // values from an earlier selection do not carry into this one.
        QAdSplashOrderReporter.reset();
        QADSplashHelper.setOrderSelectExtraTime(0);
        // 重置广告联动数据
        QAdLinkageSplashManager.INSTANCE.reset();
        OrderUtils.clearPvLocalIfNeed();
    }

    @NonNull
    @Override
    public QAdSelectResult executing() {
        OVBSplashMReport.reportSelectDot("7");
        QAdTimeLogUtil.getInstance().logSerial("initPreloadCacheResponse start");

        // 初始化本次的缓存
        if (!SplashAdPreloadModel.hasOrderCache()) {
            QAdLog.i(TAG, "initPreloadCacheResponse");
            // Loading happens only when no cache is held yet, so a cache already in memory is
            // reused. The check is repeated after loading because loading can still leave no
            // cache.
            SplashAdPreloadModel.initPreloadCacheResponse(mModel.getLaunchType());
        }
        QAdTimeLogUtil.getInstance().logSerial("initPreloadCacheResponse end");
        OVBSplashMReport.reportSelectDot("8");

        // This second check catches the case where loading produced nothing. This path reports
        // with the no-cache-file type rather than a fixed code.
        if (!SplashAdPreloadModel.hasOrderCache()) {
            QAdLog.i(TAG, "no responseCache");
            SplashChainReportHelper.reportLaunchCacheInfo(mModel.getLaunchType(), false,
                    SplashChainReportHelper.getNoCacheFileType());
            return generateSelectResult(false);
        }

        // 检查是否有缓存
        if (!OrderUtils.hasOrderInCache(mModel.getLaunchType())) {
            QAdLog.i(TAG, "no orderCache");
            // A cache exists but holds no order for this launch type, which is reported with code
            // 4.
            SplashChainReportHelper.reportLaunchCacheInfo(mModel.getLaunchType(), false, 4);
            return generateSelectResult(false);
        }

        // 如果GP订单存在，并且有GP订单今天可以展示，或者时效投放存在
        if (!OrderUtils.hasGPOrderToday(mModel.getLaunchType()) && !OrderUtils.hasSpaOrderToday()) {
            // Passing needs at least one of the two: a GP order showable today or a Spa order
            // today. Code 5 is reported only when both are absent.
            QAdLog.i(TAG, "no GPOrderCache or SpaOrderCache");
            SplashChainReportHelper.reportLaunchCacheInfo(mModel.getLaunchType(), false, 5);
            return generateSelectResult(false);
        }

        QAdLog.i(TAG, "has cache");
        SplashChainReportHelper.reportLaunchCacheInfo(mModel.getLaunchType(), true, 0);
        // Only this success path clears the no-cache flag and sets today's index. The failure
        // paths above leave both untouched, so later reads of getTodayIndex depend on this branch
        // having been reached.
        mModel.setNoCache(false);

        mModel.setTodayIndex(OrderUtils.getTodayIndex(SplashUtils.getTodayDate()));
        return generateSelectResult(true);
    }

    @Override
    public void afterExecute(@NonNull QAdSelectResult result) {
        QAdTimeLogUtil.getInstance().logSerial("readCache end");
        OVBSplashMReport.reportTagTime("cache_end");
    }

    /**
     * Maps the boolean to a result code. With cache the code is always 1. Without cache it is 1
     * when the no-cache online select switch is on, otherwise 3, so a missing cache yields 3 only
     * when that switch is off.
     */
    private QAdSelectResult generateSelectResult(boolean hasCache) {
        if (!hasCache) {
            if (QAdSplashConfigInstance.isNoCacheOnlineSelectEnabled()) {
                return new QAdSelectResult(1);
            } else {
                return new QAdSelectResult(3);
            }
        } else {
            return new QAdSelectResult(1);
        }
    }
}
