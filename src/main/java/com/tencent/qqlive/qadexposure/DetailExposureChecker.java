/*
 * Detail-page variant of ExposureChecker that can veto valid-exposure reports and carries an
 * in-screen flag into its stream runnable. onCreateRunnable keeps the StreamExposureRunnable it
 * builds. Each onBeforeNormalCheck then copies the latest setCheckInScreen value onto it, so a
 * changed flag takes effect at the next check rather than at creation.
 */
package com.tencent.qqlive.qadexposure;

import com.tencent.qqlive.protocol.pb.AdExposureType;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Description:详情页曝光Checker
 */
public class DetailExposureChecker extends ExposureChecker {

    private StreamExposureRunnable mStreamRunnable;
    private boolean mCheckInScreen = true;
    /**
     * Volatile so that a write from setNeedCancelValidExposure is seen by checkValidReport on any
     * thread. While this is true, every valid report is refused regardless of the interval.
     */
    private volatile boolean mCancelValidExposure = false;

    public DetailExposureChecker(ExposureOrder order,
                                 boolean needEmptyReport, AdExposureType adExposureType, int reportType,
                                 QAdExposure.QAdExposureListener exposureListener) {
        super(order, needEmptyReport, adExposureType, reportType, exposureListener);
    }

    @Override
    public boolean checkValidReport(long interval) {
        if (mCancelValidExposure) {
            QAdLog.i("ExposureChecker", "DetailExposureChecker has cancel validExposure");
            return false;
        }
        return super.checkValidReport(interval);
    }

    @Override
    public void onBeforeNormalCheck() {
        // Null until onCreateRunnable has run; before that the flag is only held in
        // mCheckInScreen.
        if (mStreamRunnable != null) {
            mStreamRunnable.setCheckInScreen(mCheckInScreen);
        }
    }

    @Override
    public ExposureRunnable onCreateOldValidExposureRunnable(float minRatio, boolean needEmptyReport,
                                                             boolean checkInScreen, final ExposureRunnable.ExposureRunnableListener listener) {
        // The checkInScreen argument is ignored; the old valid-exposure runnable is always built
        // with false.
        return new OldValidExposureRunnable(minRatio, needEmptyReport, false, listener);
    }

    @Override
    public ExposureRunnable onCreateRunnable(float minRatio, boolean needEmptyReport,
                                             boolean checkInScreen, ExposureRunnable.ExposureRunnableListener listener) {
        mStreamRunnable = new StreamExposureRunnable(minRatio, needEmptyReport, checkInScreen, listener);
        return mStreamRunnable;
    }

    public void setCheckInScreen(boolean checkInScreen) {
        mCheckInScreen = checkInScreen;
    }

    public void setNeedCancelValidExposure(boolean cancelValidExposure) {
        QAdLog.i("ExposureChecker", "setNeedCancelValidExposure " + cancelValidExposure);
        mCancelValidExposure = cancelValidExposure;
    }
}
