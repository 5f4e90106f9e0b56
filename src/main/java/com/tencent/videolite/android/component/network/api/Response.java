/*
 * Collects the outcome of one request: status and error codes, content type, response headers,
 * body bytes and an extra object. BaseTask.run creates it with both codes set to -1, and
 * executeRequest fills it from the OkHttp response.
 */
package com.tencent.videolite.android.component.network.api;

import java.util.Map;

public class Response {
    private int statusCode;
    private int errorCode;
    private String contentType;
    private byte[] body;
    private Map<String, String> headers;
    private Object extra;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /**
     * Drops this object's reference to the body bytes; cleanup calls it once the task ends.
     */
    public void releaseBody() {
        body = null;
    }
}
