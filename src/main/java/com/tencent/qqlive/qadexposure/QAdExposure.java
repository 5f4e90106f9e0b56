/*
 * Keeps a weak map from each ad view to the ExposureChecker made for it, and routes the public
 * bind and check calls to that checker. bind must come first: the check methods look the view up
 * in the map and return silently when no checker is bound. Rebinding with the same order and alias
 * objects reuses the checker. Otherwise the old checker is stopped and replaced by a new one whose
 * kind is chosen by report type. Map access is synchronized on the map, and the checker calls run
 * outside that lock.
 */
package com.tencent.qqlive.qadexposure;

import android.view.View;

import com.tencent.qqlive.protocol.pb.AdExposureType;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.WeakHashMap;

/**
 * Exposure entry of the ad views: bind a view to its order, then ask for the origin and the valid
 * exposure check. Report type 2 is a focus ad, 4 an ad on a detail page, others feed ads.
 */
public class QAdExposure {
    private static final String TAG = "QAdExposure";
    private static final int REPORT_TYPE_FOCUS = 2;
    private static final int REPORT_TYPE_DETAIL = 4;

    /**
     * Weak keys let a view with no other references drop out together with its checker.
     * WeakHashMap is not thread-safe, so each access in this class locks on the map.
     */
    private static final WeakHashMap<View, ExposureChecker> sViewCheckerMap = new WeakHashMap<>();

    public interface QAdExposureListener {
        void onOriginReport(Object alias);

        void onValidReport(Object alias);
    }

    public static void bind(View view, AdOrderItem order, Class parentCls, boolean needEmptyReport,
                            int reportType, QAdExposureListener listener) {
        bindInternal(view, order, parentCls, needEmptyReport, null, reportType, null, listener);
    }

    public static void bind(View view, AdOrderItem order, boolean needEmptyReport, AdExposureType exposureType,
                            int reportType, Object alias, QAdExposureListener listener) {
        bindInternal(view, order, null, needEmptyReport, exposureType, reportType, alias, listener);
    }

    private static void bindInternal(View view, Object order, Class parentCls, boolean needEmptyReport,
                                     AdExposureType exposureType, int reportType, Object alias,
                                     QAdExposureListener listener) {
        // The debug data check runs before the null guard, so it still sees a null view or order,
        // which is then ignored.
        QAdExposureDataChecker.checkBindDataAvailableInDebug(view, order, true);
        if (view == null || order == null) {
            return;
        }
        // Only PB orders have a report param; for other orders an empty string is reported.
        ExposureMTAReport.reportBind(order instanceof AdOrderItem ? ((AdOrderItem) order).ad_report_param : "",
                needEmptyReport, exposureType, reportType);
        ExposureChecker checker;
        synchronized (sViewCheckerMap) {
            checker = sViewCheckerMap.get(view);
            // Order and alias are compared by identity. An equal but distinct order object counts
            // as a new order and replaces the checker.
            if (checker == null || checker.getExposureOrder().getOrder() != order
                    || checker.getExposureOrder().getAlias() != alias) {
                if (checker != null) {
                    checker.stopCheck();
                }
                checker = createChecker(new ExposureOrder(order, alias), needEmptyReport, exposureType,
                        reportType, listener);
                sViewCheckerMap.put(view, checker);
            }
        }
        // This runs on every bind, including when the checker is reused, so a focus checker always
        // takes the latest parent class.
        if (checker instanceof FocusExposureChecker) {
            ((FocusExposureChecker) checker).setParentClass(parentCls);
        }
        checker.bindView(view, parentCls);
    }

    private static ExposureChecker createChecker(ExposureOrder order, boolean needEmptyReport,
                                                 AdExposureType exposureType, int reportType,
                                                 QAdExposureListener listener) {
        ExposureMTAReport.reportCreateChecker(needEmptyReport, exposureType, reportType, false);
        // For example, report type 2 gives a FocusExposureChecker, 4 a DetailExposureChecker, and
        // 1, 3 or any other value a StreamExposureChecker.
        if (reportType == REPORT_TYPE_FOCUS) {
            return new FocusExposureChecker(order, needEmptyReport, exposureType, reportType, listener);
        }
        if (reportType == REPORT_TYPE_DETAIL) {
            return new DetailExposureChecker(order, needEmptyReport, exposureType, reportType, listener);
        }
        return new StreamExposureChecker(order, needEmptyReport, exposureType, reportType, listener);
    }

    private static ExposureChecker getChecker(View view, String from, boolean isRefresh) {
        synchronized (sViewCheckerMap) {
            // The data check runs before the null guard and gets isRefresh, which
            // checkValidExposure sets to its needCheck.
            QAdExposureDataChecker.checkExposureDataAvailableInDebug(sViewCheckerMap, view, from, isRefresh);
            return view == null ? null : sViewCheckerMap.get(view);
        }
    }

    /**
     * Origin exposure for a focus ad whose visibility is judged on its nearest ancestor of parentCls.
     */
    public static void checkOriginExposure(View view, Class parentCls) {
        ExposureChecker checker = getChecker(view, "checkOriginExposure", false);
        if (checker == null) {
            return;
        }
        if (checker instanceof FocusExposureChecker) {
            ((FocusExposureChecker) checker).setParentClass(parentCls);
        }
        // The runnable may be null; when it exists it is given parentCls. rangeReady is passed as
        // true here without measuring the view.
        if (checker.mRunnable != null) {
            checker.mRunnable.updateView(parentCls);
        }
        checker.onCheckOriginExposure(view, true);
    }

    /**
     * @param integrityCheck   the whole view must be on screen
     * @param checkScreenRatio the view must show at least half of itself
     */
    public static void checkOriginExposure(View view, boolean integrityCheck, boolean checkScreenRatio) {
        ExposureChecker checker = getChecker(view, "checkOriginExposure", false);
        if (checker == null) {
            return;
        }
        // Every enabled gate must hold, so with both flags false the range counts as ready without
        // measuring. The ratio gate compares visible area, not height, with
        // ExposureChecker.VALID_EXPOSURE_RATIO.
        boolean rangeReady = (!integrityCheck || ExposureRunnable.isViewInScreen(view, null, true))
                && (!checkScreenRatio || ExposureRunnable.isValidExposure(view, ExposureChecker.VALID_EXPOSURE_RATIO));
        checker.onCheckOriginExposure(view, rangeReady);
    }

    /**
     * Starts the valid exposure check of the view, or with needCheck false stops it.
     */
    public static void checkValidExposure(View view, boolean needCheck, IQAdExposureCondition condition) {
        ExposureChecker checker = getChecker(view, "checkValidExposure", needCheck);
        if (checker == null) {
            return;
        }
        // This is logged before the needCheck branch, so stop requests are reported too.
        ExposureMTAReport.reportInvokeCheck(needCheck, false, checker.mReportType);
        if (!needCheck) {
            checker.stopCheck();
            return;
        }
        QAdLog.d(TAG, "checkValidExposure, order:" + checker.getOrderIDOrKey());
        checker.onCheckValidExposure(view, condition);
    }

    public static void needCancelValidExposure(View view, boolean cancel) {
        ExposureChecker checker = getChecker(view, "needCancelValidExposure", false);
        // instanceof is false for null, so an unbound view or a checker of another kind is
        // ignored.
        if (checker instanceof DetailExposureChecker) {
            ((DetailExposureChecker) checker).setNeedCancelValidExposure(cancel);
        }
    }
}
