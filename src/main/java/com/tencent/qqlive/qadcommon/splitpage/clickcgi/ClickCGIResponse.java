/*
 * Holds the outcome of one click CGI request. It carries an error code taken from the constants
 * below, the raw HTTP result code and the CGI's own ret code. It also carries the click id and
 * target URL parsed from the reply. The parser fills it through the setters, and listeners read it
 * through the getters.
 */
package com.tencent.qqlive.qadcommon.splitpage.clickcgi;

import java.io.Serializable;

public class ClickCGIResponse implements Serializable {
    public static final int ERROR_HTTP_REQUEST_FAILED = -10001;
    public static final int ERROR_HTTP_RESPONSE_PARSE_FAILED = -10002;
    public static final int HTTP_REQUEST_OK = 0;


    // 错误码
    // 0 		上报成功
    // -10001	网络请求失败
    // -10002	解析异常
    private int errCode;

    /**
     * Result code handed back by the HTTP layer, stored as-is even when it is not 0.
     */
    private int httpRetCode;
    /**
     * The "ret" field of the JSON reply, which is 0 when that field is absent.
     */
    private int cgiRetCode;


    private String clickId;
    private String targetUrl;

    public void setHttpRetCode(final int httpRetCode) {
        this.httpRetCode = httpRetCode;
    }

    public void setCgiRetCode(final int cgiRetCode) {
        this.cgiRetCode = cgiRetCode;
    }

    public void setErrCode(final int errCode) {
        this.errCode = errCode;
    }

    public void setClickId(final String clickId) {
        this.clickId = clickId;
    }

    public void setTargetUrl(final String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public int getHttpRetCode() {
        return httpRetCode;
    }

    public int getCgiRetCode() {
        return cgiRetCode;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getClickId() {
        return clickId;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    @Override
    public String toString() {
        // Labels the target URL as desLinkUrl, the same value that comes from the reply's
        // "dstlink" field.
        return "clickId: " + clickId + " desLinkUrl: " + targetUrl +
                " cgiRetCode: " + cgiRetCode +
                " httpRetCode: " + httpRetCode +
                " errCode: " + errCode;
    }
}
