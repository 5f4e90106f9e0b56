/*
 * Stream ad checker that creates a StreamExposureRunnable and, before each normal check, tells it
 * whether the view must be on screen. Screen checking stays on while either the base class's
 * exposureInScreenSwitch or the flag from setCheckInScreen is true. The flag defaults to true.
 */
package com.tencent.qqlive.qadexposure;

import com.tencent.qqlive.protocol.pb.AdExposureType;

import java.util.Map;

/**
 * 信息流广告曝光校验器
 */
public class StreamExposureChecker extends ExposureChecker {

    private StreamExposureRunnable mStreamRunnable; // 曝光检测任务

    private boolean mCheckInScreen = true; // 要不要判断View是不是在屏幕内？

    public StreamExposureChecker(ExposureOrder exposureOrder,
                                 boolean exposureInScreenSwitch,
                                 AdExposureType adExposureType,
                                 int checkPeriodMillis,
                                 QAdExposure.QAdExposureListener listener) {
        super(exposureOrder, exposureInScreenSwitch, adExposureType, checkPeriodMillis, listener);
    }

    @Override
    public boolean isNewAlgorithm(Map<String, String> attrs) {
        // Always uses the old algorithm, whatever the attrs are.
        return false;
    }

    @Override
    public void onBeforeNormalCheck() {
        if (mStreamRunnable != null) {
            // Turning screen checking off takes both setCheckInScreen(false) and a false
            // mExposureInScreenSwitch. Either one being true keeps it on.
            mStreamRunnable.setCheckInScreen(mExposureInScreenSwitch || mCheckInScreen);
        }
    }

    @Override
    public ExposureRunnable onCreateRunnable(float exposureInScreenRatio, boolean isVertical,
                                             boolean exposureInScreenSwitch,
                                             ExposureRunnable.ExposureRunnableListener listener) {
        // Keeps the runnable so onBeforeNormalCheck can update it. Until this method has run, that
        // update does nothing.
        return mStreamRunnable = new StreamExposureRunnable(exposureInScreenRatio, isVertical, exposureInScreenSwitch, listener);
    }

    public void setCheckInScreen(boolean inScreen) {
        mCheckInScreen = inScreen;
    }
}
