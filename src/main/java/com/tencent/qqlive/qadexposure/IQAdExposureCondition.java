package com.tencent.qqlive.qadexposure;

/**
 * Conditions a caller attaches to an exposure check: extra facts about the ad and the gates that
 * must hold before the origin or valid exposure is reported.
 */
public interface IQAdExposureCondition {

    ExtraParams getExtraParams();

    boolean onValidCondition();

    boolean onOriginCondition();

    class ExtraParams {
        public boolean mIsVideoAd;
    }
}
