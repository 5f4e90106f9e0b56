/*
 * Mutable holder for what a protobuf retry needs: callee, function name, PB header map, retry
 * count and request config. Each setter returns this, so a caller can build one in a single
 * chained expression. Fields start at Java defaults, so an instance that is never set up has a
 * retry count of 0 and null everything else.
 */
package com.tencent.submarine.basic.network.pb;

import com.tencent.qqlive.modules.vb.pb.export.VBPBRequestConfig;

import java.util.Map;

public class AutoRetryParams {

    private String mCallee;

    private String mFunc;

    private Map<String, Object> mPbHeader;

    private int mRetryCount;

    private VBPBRequestConfig mVBPBRequestConfig;

    public String getCallee() {
        return mCallee;
    }

    public String getFunc() {
        return mFunc;
    }

    public Map<String, Object> getPbHeader() {
        return mPbHeader;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public VBPBRequestConfig getVBPBRequestConfig() {
        return mVBPBRequestConfig;
    }

    public AutoRetryParams setCallee(String callee) {
        mCallee = callee;
        return this;
    }

    public AutoRetryParams setFunc(String func) {
        mFunc = func;
        return this;
    }

    public AutoRetryParams setPbHeader(Map<String, Object> pbHeader) {
        mPbHeader = pbHeader;
        return this;
    }

    /**
     * AutoRetryStrategy.isNeedRetry refuses a retry once this count reaches the configured
     * maximum; for example, a count of 2 against a maximum of 2 gives no retry.
     */
    public AutoRetryParams setRetryCount(int retryCount) {
        mRetryCount = retryCount;
        return this;
    }

    public AutoRetryParams setVBPBRequestConfig(VBPBRequestConfig VBPBRequestConfig) {
        mVBPBRequestConfig = VBPBRequestConfig;
        return this;
    }

}
