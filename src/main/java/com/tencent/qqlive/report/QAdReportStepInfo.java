package com.tencent.qqlive.report;

/**
 * One step of an ad's life for QAdReportCollecter: the ad type, the step, whether it went well
 * (for the order-received step: whether an ad came back) and the error code.
 */
public class QAdReportStepInfo {
    public int adType;
    public int step;
    public boolean isSuccess;
    public int errorCode;

    public QAdReportStepInfo(int adType, int step, boolean isSuccess) {
        this(adType, step, isSuccess, 0);
    }

    public QAdReportStepInfo(int adType, int step, boolean isSuccess, int errorCode) {
        this.adType = adType;
        this.step = step;
        this.isSuccess = isSuccess;
        this.errorCode = errorCode;
    }
}
