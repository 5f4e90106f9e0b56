/*
 * Decides when a focus ad's exposure counts. onCheckValidExposure starts a loop from state 0. Each
 * result arriving in onCheckReport either finishes it (state 2) or posts another round through
 * checkNextRound. For video ads, unless the switch forces the old logic, rounds are timed so that
 * one lands near 1000 ms after the current valid stretch began; other ads use the inherited
 * doCheck with 100 ms.
 */
package com.tencent.qqlive.qadexposure;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewParent;

import com.tencent.qqlive.protocol.pb.AdExposureType;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

import java.lang.ref.WeakReference;

public class FocusExposureChecker extends ExposureChecker {
    private static final String TAG = "FocusExposureChecker";
    /**
     * Ancestor type standing in for the ad view's visibility; null means the origin report is not
     * gated on any ancestor.
     */
    private Class mParentCls;
    /**
     * Elapsed-realtime start of the current continuous valid stretch, set only while the valid
     * time sum is 0.
     */
    private long mInitialTime;
    /**
     * Held weakly; once the condition is collected, checkValidCondition passes and
     * useNewExposureLogic returns false.
     */
    private WeakReference<IQAdExposureCondition> mConditionRef;

    public FocusExposureChecker(ExposureOrder exposureOrder, boolean isOriginCheck, AdExposureType exposureType, int ratio,
                            QAdExposure.QAdExposureListener listener) {
        super(exposureOrder, isOriginCheck, exposureType, ratio, listener);
    }

    @Override
    public ExposureRunnable onCreateRunnable(float ratio, boolean isOrigin, boolean isValid,
                                                ExposureRunnable.ExposureRunnableListener listener) {
        return new FocusExposureRunnable(ratio, isOrigin, isValid, listener);
    }

    @Override
    public void checkNextRound() {
        if (mState == 2) {
            QAdLog.d(TAG, "checkNextRound, state error, report finished");
            return;
        }
        boolean isSuccess;
        if (useNewExposureLogic()) {
            // Time left to the 1000 ms mark, capped at 100: after 300 ms it is 700, so 100 is
            // used; after 950 ms it is 50; after 1200 ms it is -200.
            long delay = 1000 - (SystemClock.elapsedRealtime() - mInitialTime);
            isSuccess = doCheck(Math.min(delay, 100));
        } else {
            isSuccess = doCheck(100);
        }
        // A failed post leaves state 0, so a later onCheckValidExposure can start the loop again.
        mState = isSuccess ? 1 : 0;
    }

    @Override
    public boolean doCheck(long delay) {
        if (useNewExposureLogic()) {
            return doNewCheckLogic(delay);
        }
        return super.doCheck(delay);
    }

    private boolean doNewCheckLogic(long delay) {
        if (mRunnable == null) {
            QAdLog.d(TAG, "doCheck, runnable is null");
            return false;
        }

        long interval = delay;
        // A negative delay means the 1000 ms mark has passed, so the runnable's interval becomes
        // 1000.
        if (delay < 0) {
            interval = 1000;
        }

        // A delay of 50 still gets interval 100; a delay of exactly 0 keeps interval 0.
        if (interval > 0 && interval <= 100) {
            interval = 100;
        }

        QAdLog.d(TAG, "doCheck, delay:" + delay + "interval:" + interval);
        mRunnable.setInterval(interval);
        if (delay <= 0) {
            HandlerUtils.post(mRunnable);
        } else {
            HandlerUtils.postDelayed(mRunnable, delay);
        }
        return true;
    }

    /**
     * True only for a video ad whose condition is still alive, and only when the switch does not
     * force the old focus logic.
     */
    private boolean useNewExposureLogic() {
        if (SwitchConfigHelper.useOldFocusExposureLogic()) {
            return false;
        }
        IQAdExposureCondition condition = null;
        if (mConditionRef != null) {
            condition = mConditionRef.get();
        }
        IQAdExposureCondition.ExtraParams extraParams = null;
        if (condition != null) {
            extraParams = condition.getExtraParams();
        }
        return extraParams != null && extraParams.mIsVideoAd;
    }

    public void setParentClass(final Class cls) {
        mParentCls = cls;
    }

    @Override
    public void onCheckOriginExposure(View view, boolean exposureRangeReady) {
        if (isOriginExposureReported()) {
            return;
        }
        QAdLog.d(TAG, "onCheckOriginExposure");
        // With no parent class or no matching ancestor the origin report is checked directly;
        // otherwise only while that ancestor is on screen.
        View parentView = getParentView(view, mParentCls);
        if (parentView == null) {
            checkOriginReport();
        } else {
            if (ExposureRunnable.isViewInScreen(parentView, null, false)) {
                checkOriginReport();
            }
        }
    }

    @Override
    public void onCheckReport(boolean isOrigin, boolean isValidExposure, boolean exposureRangeReady, long maxStateStayTime) {
        QAdLog.d(TAG, "checkOriginOrValidReport , focus checker");
        // A failed business condition breaks the continuous stretch, so the valid time sum and
        // start time are reset before the next round.
        if (!checkValidCondition()) {
            setValidTimeSum(0);
            updateInitialTime();
            checkNextRound();
            return;
        }
        //focus exposure need continuous detection
        if (!isValidExposure) {
            // An invisible round also resets the stretch; state 1 keeps the loop running.
            setState(1);
            setValidTimeSum(0);
            updateInitialTime();
            checkNextRound();
            return;
        }
        updateInitialTime();
        checkOriginReport();
        QAdLog.d(TAG, "onCheckResult, check report, exposure:" + isValidExposure + " state:" + getState()  + " validtime:" + getValidTimeSum());
        if (checkValidReport(maxStateStayTime)) {
            // Marks the report finished, so checkNextRound returns early from now on; totalTime
            // measures the final stretch.
            setState(2);
            long totalTime = SystemClock.elapsedRealtime() - mInitialTime;
            boolean useNewExposureLogic = useNewExposureLogic();
            QAdLog.d(TAG, "onCheckResult, order:" + getOrderIDOrKey() + " report finish. useNewExposureLogic=" + useNewExposureLogic + ", totalTime=" + totalTime);
        } else {
            checkNextRound();
        }
    }

    @Override
    public void onCheckValidExposure(View view, IQAdExposureCondition condition) {
        mConditionRef = new WeakReference<>(condition);
        if (getState() == 0) {
            // doCheck(0) posts the runnable immediately.
            if (doCheck(0)) {
                setState(1);
            }
        } else {
            QAdLog.d(TAG, "check, is running, state:" + getState());
        }
    }

    private boolean checkValidCondition() {
        IQAdExposureCondition condition = mConditionRef != null ? mConditionRef.get() : null;
        if (condition != null) {
            return condition.onValidCondition();
        }
        return true;
    }

    private void updateInitialTime() {
        if (getValidTimeSum() == 0) {
            mInitialTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Returns the nearest ancestor that is both a View and an instance of parentCls, or null.
     */
    private static View getParentView(View view, Class parentCls) {
        if (parentCls == null || view == null) {
            return null;
        }
        ViewParent parent = view.getParent();
        while (parent != null) {
            if (parentCls.isInstance(parent) && parent instanceof View) {
                return (View) parent;
            }
            parent = parent.getParent();
        }
        return null;
    }
}
