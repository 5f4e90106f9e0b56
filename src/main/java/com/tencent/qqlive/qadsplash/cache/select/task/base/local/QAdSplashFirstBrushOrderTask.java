/*
 * Picks today's first-brush order from the index that the cache task stores in the shared model.
 * It returns status 1 with no order when the launch type has no first order, or when the model
 * says one was already shown today. When the order is found but its resources are not ready, it
 * keeps the wrapped order in the model through setHoldFirstBrushOrder and still returns status 1.
 * Only a ready order is returned, with status 3. afterExecute adds a timing tag after the base
 * handling.
 */
package com.tencent.qqlive.qadsplash.cache.select.task.base.local;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadIndex;
import com.tencent.qqlive.ovbsplash.util.OVBSplashMReport;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.select.task.base.BaseQAdSplashOrderTask;
import com.tencent.qqlive.qadsplash.cache.select.task.base.QAdSplashOrderModel;
import com.tencent.qqlive.qadsplash.cache.storage.SplashSelectOrderLaunchTypeUtil;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportFactory;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdSplashFirstBrushOrderTask extends BaseQAdSplashOrderTask {

    public QAdSplashFirstBrushOrderTask(@NonNull QAdSplashOrderModel splashOrderModel) {
        super("QAdSplashFirstBrushOrderTask", splashOrderModel);
    }

    @NonNull
    @Override
    public QAdSelectResult executing() {
        // This is the index the cache task stores on its success path.
        SplashAdPreloadIndex todayIndex = mModel.getTodayIndex();
        if (!SplashSelectOrderLaunchTypeUtil.hasFirstOrder(todayIndex, mModel.getLaunchType())) {
            QAdLog.i(TAG, "no first brush order");
            SplashChainReportHelper.reportFirstBrushInfo(mModel.getLaunchType(), false, null, 1);
            return new QAdSelectResult(1);
        }
        // The shown-today check comes after the existence check, so the reported codes are 1 for
        // no first order and 2 for already shown.
        if (mModel.isTodayShownFirstBrush()) {
            // 今天已经展示过首刷
            QAdLog.i(TAG, "first brush order today has shown");
            SplashChainReportHelper.reportFirstBrushInfo(mModel.getLaunchType(), false, null, 2);
            return new QAdSelectResult(1);
        }
        // 找到首刷广告
        SplashAdOrderInfo firstBrushOrder = OrderUtils.getOrderBySplashAdUID(SplashSelectOrderLaunchTypeUtil.getFirstOrderProperty(todayIndex, mModel.getLaunchType()).splashUID);
        // The order is looked up by the splashUID of today's first-order property.
        // getFirstOrderProperty is reached only after hasFirstOrder passed for the same index and
        // launch type.
        if (!OrderUtils.orderResourceReady(firstBrushOrder)) {
            QAdLog.i(TAG, "selectFirstBrushOrder, resource not ready");
            // When resources are not ready, the end result records code 2 but no first-brush info
            // report is sent. The wrapped order is held in the model instead of being returned,
            // and the method falls through to status 1.
            SplashChainReportHelper.setOrderEndResult(new SplashChainReportFactory.OrderEndResult(1,
                    false, 2));
            mModel.setHoldFirstBrushOrder(OrderUtils.wrapOrder(firstBrushOrder, 1));
        } else {
            QAdLog.i(TAG, "selectFirstBrushOrder, resource ready");
            SplashChainReportHelper.setOrderEndResult(new SplashChainReportFactory.OrderEndResult(1,
                    true, 0));
            // Both wrapOrder calls use type 1, so the held holder and the returned holder carry
            // the same order type.
            SplashChainReportHelper.reportFirstBrushInfo(mModel.getLaunchType(), true, firstBrushOrder, 0);
            return new QAdSelectResult(3, OrderUtils.wrapOrder(firstBrushOrder, 1));
        }
        return new QAdSelectResult(1);
    }

    @Override
    public void afterExecute(@NonNull QAdSelectResult result) {
        super.afterExecute(result);
        OVBSplashMReport.reportTagTime("first_brush_end");
    }
}
