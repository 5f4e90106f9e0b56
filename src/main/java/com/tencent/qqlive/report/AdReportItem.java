package com.tencent.qqlive.report;

/**
 * One step of an ad's life that AdReportCollector turns into a report record: the step type, its
 * sub type, whether the ad was empty and the error code.
 */
public class AdReportItem {
    public int type;
    public int subType;
    public boolean isEmpty;
    public int errorCode;

    public AdReportItem(int type, int subType, boolean isEmpty, int errorCode) {
        this.type = type;
        this.subType = subType;
        this.isEmpty = isEmpty;
        this.errorCode = errorCode;
    }
}
