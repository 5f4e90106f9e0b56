package com.tencent.qqlive.qadcore.data;

import java.util.HashMap;
import java.util.Map;

/**
 * A GET request of AdCoreInternetService: the url, its query data, the user agent and how it is
 * retried; a time-out of 0 keeps the service's default.
 */
public class AdCoreHttpRequest {

    private final String mUrl;
    private String mUa;
    private Map<String, String> mDataMap = new HashMap<>();
    private int mTimeout;
    private boolean mNeedRetryParam;
    private boolean mNeedEncryptData;
    private String mReqId;

    public AdCoreHttpRequest(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getUa() {
        return mUa;
    }

    public void setUa(String ua) {
        mUa = ua;
    }

    public Map<String, String> getDataMap() {
        return mDataMap;
    }

    public void setDataMap(Map<String, String> dataMap) {
        mDataMap = dataMap;
    }

    public int getTimeout() {
        return mTimeout;
    }

    public boolean isNeedRetryParam() {
        return mNeedRetryParam;
    }

    public boolean isNeedEncryptData() {
        return mNeedEncryptData;
    }

    public String getReqId() {
        return mReqId;
    }
}
