/*
 * Carries what a request returns to its ResultCallback: the response body bytes, the report info
 * and transport metrics.
 */
package com.tencent.qqlive.modules.vb.networkservice.export;

import com.tencent.qqlive.modules.vb.transportservice.api.RequestMetrics;

/**
 * 请求返回参数
 */
public class ResponseResult {

    /**
     * 协议返回的通用数据
     */
    private byte[] responseBody;

    /**
     * 通用数据上报信息
     */
    private NetworkReportInfo reportInfo;

    /**
     * Holds a RequestMetrics from the transport layer; this class only stores it and returns it.
     */
    private RequestMetrics transportError;

    /**
     * Null on a result built by the constructor alone, as on the rejected-request path of
     * NetworkManager.sendRequest.
     */
    public byte[] getResponseBody() {
        return responseBody;
    }

    public void setResponseBody(byte[] responseBody) {
        this.responseBody = responseBody;
    }

    public NetworkReportInfo getReportInfo() {
        return reportInfo;
    }

    public void setReportInfo(NetworkReportInfo reportInfo) {
        this.reportInfo = reportInfo;
    }

    public RequestMetrics getTransportError() {
        return transportError;
    }

    public void setTransportError(RequestMetrics transportError) {
        this.transportError = transportError;
    }
}
