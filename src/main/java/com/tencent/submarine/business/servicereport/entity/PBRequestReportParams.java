/*
 * Mutable holder for one request's outcome. It is filled through setters and read by
 * ServiceReportHelper, which passes the values to a PBServiceReporter.
 */
package com.tencent.submarine.business.servicereport.entity;

public class PBRequestReportParams {

    private String errorCode;
    private String errorMsg;
    private int requestType;
    private long timeCost;

    /**
     * Leaves both strings null and the request type and time cost at 0 until the setters run.
     */
    public PBRequestReportParams() {
    }

    /**
     * Only the request type is set here; code, message and time cost keep their defaults until
     * their setters are called.
     */
    public PBRequestReportParams(final int requestType) {
        this.requestType = requestType;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getRequestType() {
        return requestType;
    }

    public long getTimeCost() {
        return timeCost;
    }

    public void setErrorCode(final String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(final String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setRequestType(final int requestType) {
        this.requestType = requestType;
    }

    public void setTimeCost(final long timeCost) {
        this.timeCost = timeCost;
    }
}
