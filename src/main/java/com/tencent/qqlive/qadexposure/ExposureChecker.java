/*
 * bindView builds the round runnable once per checker and points it at the view; JCE orders get
 * the old valid-exposure runnable. onCheckValidExposure posts the first round with no delay, and
 * each finished round comes back through onExposureCheckResult into onCheckReport. There the
 * origin report goes out the first time the view is in range, and the intervals of valid rounds
 * are summed toward the valid report. Any other outcome posts a new round 100 ms later. Subclasses
 * supply the runnable and may override the algorithm choice, and the view and condition are held
 * weakly here.
 */
package com.tencent.qqlive.qadexposure;

import android.graphics.Rect;
import android.view.View;

import com.tencent.qqlive.protocol.pb.AdEmptyInfo;
import com.tencent.qqlive.protocol.pb.AdExposureType;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * Checks one bound ad view for exposure: the origin exposure once the view comes on screen, the
 * valid exposure once it has shown at least half of itself for a second in total. State 0 is
 * idle, 1 a round is posted, 2 the valid exposure has been reported.
 */
public abstract class ExposureChecker implements ExposureRunnable.ExposureRunnableListener {
    private static final String TAG = "ExposureChecker";
    /**
     * Minimum visible share passed to the runnable; 0.5 means half of the view.
     */
    static final float VALID_EXPOSURE_RATIO = 0.5f;
    /**
     * Milliseconds of summed valid time needed. For example, ten valid rounds that each add 100
     * reach it.
     */
    static final long VALID_EXPOSURE_TIME = 1000;
    /**
     * Delay in ms for every round after the first, which doCheck posts with no delay.
     */
    static final long CHECK_INTERVAL = 100;

    protected final ExposureOrder mOrder;
    protected final boolean mNeedEmptyReport;
    protected final AdExposureType mExposureType;
    protected final int mReportType;
    protected final QAdExposure.QAdExposureListener mListener;
    protected final boolean mExposureInScreenSwitch;
    protected ExposureRunnable mRunnable;
    /**
     * Holds 0, 1 or 2 as the class comment lists them. stopCheck and checkNextRound leave 2 in
     * place, though setState can still change it.
     */
    protected volatile int mState;

    /**
     * Sum of the intervals of valid rounds. stopCheck does not reset it, so time keeps adding up
     * across stops.
     */
    private long mValidTimeSum;
    private boolean mOriginReported;
    private boolean mValidReported;
    /**
     * Weak, so this checker does not keep the view alive. A cleared reference makes the valid
     * report pass null to QAdExposureDataChecker.
     */
    private WeakReference<View> mViewRef;
    /**
     * A condition that was never set, or has been collected, counts as met for both origin and
     * valid checks.
     */
    private WeakReference<IQAdExposureCondition> mBaseConditionRef;

    public ExposureChecker(ExposureOrder order, boolean needEmptyReport, AdExposureType exposureType,
                           int reportType, QAdExposure.QAdExposureListener listener) {
        mOrder = order;
        mNeedEmptyReport = needEmptyReport;
        mExposureType = exposureType;
        mReportType = reportType;
        mListener = listener;
        // Screen-only checking is on exactly when scroll exposure is off.
        mExposureInScreenSwitch = !SwitchConfigHelper.enableScrollExposure();
    }

    /**
     * Empty reports go straight to the empty report of the order, once as origin exposure.
     */
    public static void doEmptyReport(AdEmptyInfo adEmptyInfo) {
        if (adEmptyInfo == null) {
            return;
        }
        // The order is built with no view, and only its origin report is sent.
        new ExposureOrder(adEmptyInfo, null).reportOrigin();
    }

    void bindView(View view, Class parentCls) {
        mViewRef = new WeakReference<>(view);
        // The runnable is built only once. Later binds just point it at the new view and parent
        // class.
        if (mRunnable == null) {
            boolean newAlgorithm = isNewAlgorithm(mOrder.getAttrs());
            boolean oldVersion = mOrder.isJceOrder();
            if (oldVersion) {
                // Both runnables get !newAlgorithm as their isVertical argument and the
                // screen-only switch as checkInScreen.
                mRunnable = onCreateOldValidExposureRunnable(VALID_EXPOSURE_RATIO, !newAlgorithm,
                        mExposureInScreenSwitch, this);
            } else {
                mRunnable = onCreateRunnable(VALID_EXPOSURE_RATIO, !newAlgorithm, mExposureInScreenSwitch, this);
            }
            // Logged only when the runnable is created, not on each rebind.
            ExposureMTAReport.reportCheckerSwitch(!mExposureInScreenSwitch, oldVersion, newAlgorithm, mReportType);
        }
        mRunnable.updateView(view);
        mRunnable.updateView(parentCls);
    }

    /**
     * The base answer comes from the global switch alone; subclasses can override it to use the
     * order's attributes.
     */
    public boolean isNewAlgorithm(Map<String, String> attrs) {
        return SwitchConfigHelper.enableNewExposureReport();
    }

    public abstract ExposureRunnable onCreateRunnable(float minRatio, boolean isVertical, boolean checkInScreen,
                                                      ExposureRunnable.ExposureRunnableListener listener);

    public ExposureRunnable onCreateOldValidExposureRunnable(float minRatio, boolean isVertical, boolean checkInScreen,
                                                             ExposureRunnable.ExposureRunnableListener listener) {
        return new OldValidExposureRunnable(minRatio, isVertical, checkInScreen, listener);
    }

    /**
     * Called before a round started by a valid-exposure check is posted.
     */
    public void onBeforeNormalCheck() {
    }

    public void onCheckOriginExposure(View view, boolean exposureRangeReady) {
        if (isOriginExposureReported()) {
            return;
        }
        // Both the range flag and the on-screen test must hold. The origin report then still
        // passes through the condition in checkOriginReport.
        if (exposureRangeReady && ExposureRunnable.isViewInScreen(view, null, false)) {
            checkOriginReport();
        }
    }

    public void onCheckValidExposure(View view, IQAdExposureCondition condition) {
        // Stored even while a round is posted, so later rounds use the newest condition.
        mBaseConditionRef = new WeakReference<>(condition);
        // Only the idle state starts a round. Calls made while a round is posted, or after the
        // valid report, just update the condition.
        if (mState == 0) {
            onBeforeNormalCheck();
            if (doCheck(0)) {
                mState = 1;
            }
        }
    }

    /**
     * Stops the rounds in flight; a later valid-exposure check starts again.
     */
    public void stopCheck() {
        if (mRunnable != null) {
            // Removes pending posts of the runnable, so no further round starts from them.
            HandlerUtils.removeCallbacks(mRunnable);
        }
        // State 2 is kept, so after the valid report onCheckValidExposure does not start rounds
        // again.
        if (mState != 2) {
            mState = 0;
        }
    }

    @Override
    public void onExposureCheckResult(boolean inScreen, boolean isValid, long interval, Rect viewRect) {
        View view = mViewRef != null ? mViewRef.get() : null;
        // Logs the result with the sum as it stood before onCheckReport adds this interval.
        ExposureMTAReport.reportCheckResult(inScreen, isValid, mValidTimeSum, interval,
                view != null && view.getVisibility() == View.VISIBLE, viewRect, mReportType);
        // Results from the runnable always enter as non-origin, and the in-screen flag serves as
        // the range flag.
        onCheckReport(false, isValid, inScreen, interval);
    }

    /**
     * The valid time adds up over rounds; it need not be continuous.
     */
    public void onCheckReport(boolean isOrigin, boolean isValidExposure, boolean exposureRangeReady, long maxStateStayTime) {
        // The origin report can go out from any in-range round, even one that is not valid.
        if (exposureRangeReady) {
            checkOriginReport();
        }
        // Because of short-circuit evaluation, the interval is added only when the round is valid
        // and the base condition holds, so invalid time is not counted.
        if (isValidExposure && checkBaseValidCondition() && checkValidReport(maxStateStayTime)) {
            mState = 2;
            return;
        }
        // Every round that has not finished the valid report schedules another one, including
        // rounds where the view is off screen.
        checkNextRound();
    }

    public void checkNextRound() {
        if (mState == 2) {
            return;
        }
        // Without a runnable the state drops back to idle and no round is posted.
        mState = doCheck(CHECK_INTERVAL) ? 1 : 0;
    }

    public boolean doCheck(long delay) {
        if (mRunnable == null) {
            return false;
        }
        // The delay is stored on the runnable before it is posted.
        mRunnable.setInterval(delay);
        // A zero or negative delay posts the runnable at once.
        if (delay <= 0) {
            HandlerUtils.post(mRunnable);
        } else {
            HandlerUtils.postDelayed(mRunnable, delay);
        }
        return true;
    }

    public void checkOriginReport() {
        if (mOriginReported) {
            return;
        }
        IQAdExposureCondition condition = mBaseConditionRef != null ? mBaseConditionRef.get() : null;
        // A false origin condition leaves mOriginReported unset, so a later round tries again.
        if (condition != null && !condition.onOriginCondition()) {
            return;
        }
        mOriginReported = true;
        QAdLog.i(TAG, "origin report, order:" + getOrderIDOrKey());
        ExposureMTAReport.reportOriginReport(mReportType);
        // An empty order is marked reported either way, but it sends only when mNeedEmptyReport is
        // set, and the listener is not told.
        if (mOrder.isEmptyOrder()) {
            if (mNeedEmptyReport) {
                mOrder.reportOrigin();
            }
            return;
        }
        mOrder.reportOrigin();
        if (mListener != null) {
            mListener.onOriginReport(mOrder.getAlias());
        }
    }

    /**
     * Adds interval to the valid time and reports the valid exposure once the time is reached.
     *
     * @return true once the valid exposure is reported
     */
    public boolean checkValidReport(long interval) {
        if (mValidReported) {
            return true;
        }
        // Negative intervals count as 0. For example, a sum of 900 plus 100 reaches 1000 and
        // reports, while 900 plus 50 stays below.
        mValidTimeSum += Math.max(interval, 0);
        if (mValidTimeSum < VALID_EXPOSURE_TIME) {
            return false;
        }
        mValidReported = true;
        QAdLog.i(TAG, "valid report, order:" + getOrderIDOrKey());
        ExposureMTAReport.reportValidReport(mReportType);
        // Marks the view's report as finished, passing null if the view has been collected.
        QAdExposureDataChecker.setReportFinish(mViewRef != null ? mViewRef.get() : null, true);
        if (mOrder.isEmptyOrder()) {
            if (mNeedEmptyReport) {
                mOrder.reportValid();
            }
            return true;
        }
        mOrder.reportValid();
        if (mListener != null) {
            mListener.onValidReport(mOrder.getAlias());
        }
        return true;
    }

    private boolean checkBaseValidCondition() {
        IQAdExposureCondition condition = mBaseConditionRef != null ? mBaseConditionRef.get() : null;
        // A condition that is absent or has been collected counts as met.
        return condition == null || condition.onValidCondition();
    }

    public boolean isOriginExposureReported() {
        return mOriginReported;
    }

    public int getState() {
        return mState;
    }

    /**
     * Writes the state directly, with none of the checks above. Setting 0 after a valid report
     * lets onCheckValidExposure post again, and checkValidReport then returns true at once.
     */
    public void setState(int state) {
        mState = state;
    }

    public long getValidTimeSum() {
        return mValidTimeSum;
    }

    /**
     * Overwrites the sum, and later valid rounds add to the new value.
     */
    public void setValidTimeSum(long validTimeSum) {
        mValidTimeSum = validTimeSum;
    }

    public ExposureOrder getExposureOrder() {
        return mOrder;
    }

    public String getOrderIDOrKey() {
        return mOrder.getOrderIDOrKey();
    }
}
