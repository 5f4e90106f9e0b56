/*
 * Holds one PB call's identity and result so that retry logic can decide whether to send it again.
 * Values are gathered in the nested Builder and copied into the instance by the constructor, and
 * the setters can still change them afterwards. The decision combines the stored error type with a
 * reachability flag that the caller passes in.
 */
package com.tencent.qqlive.modules.vb.pb.export;

public class VBPBAutoRetryRequestParams {
    // 请求信息
    private String mCallee;
    private String mFunc;
    private String mPageType;
    private boolean mIsNeedRetry;
    private int mAutoRetryFlag;

    // 请求结果
    private int mErrorType;
    private int mErrorCode;

    /**
     * Takes a snapshot of the Builder's fields, so later Builder calls do not alter this instance.
     */
    public VBPBAutoRetryRequestParams(Builder paramsBuilder) {
        mCallee = paramsBuilder.mCallee;
        mFunc = paramsBuilder.mFunc;
        mPageType = paramsBuilder.mPageType;
        mIsNeedRetry = paramsBuilder.mIsNeedRetry;
        mAutoRetryFlag = paramsBuilder.mAutoRetryFlag;

        mErrorType = paramsBuilder.mErrorType;
        mErrorCode = paramsBuilder.mErrorCode;
    }

    public int getAutoRetryFlag() {
        return mAutoRetryFlag;
    }

    public String getCallee() {
        return mCallee;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public int getErrorType() {
        return mErrorType;
    }

    public String getFunc() {
        return mFunc;
    }

    public String getPageType() {
        return mPageType;
    }

    // 错误类型1：取决于网络是否可达；错误类型2：取决于是否需要重试
    public boolean isMeetRetryCondition(boolean isNetReachability) {
        if (mErrorType == 1) {
            return isNetReachability;
        } else if (mErrorType == 2) {
            return mIsNeedRetry;
        } else {
            return false;
        }
    }

    public boolean isNeedRetry() {
        return mIsNeedRetry;
    }

    /**
     * The setters overwrite values after build, so a later isMeetRetryCondition call sees the new
     * type or flag.
     */
    public void setAutoRetryFlag(int autoRetryFlag) {
        this.mAutoRetryFlag = autoRetryFlag;
    }

    public void setCallee(String callee) {
        this.mCallee = callee;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setErrorType(int errorType) {
        this.mErrorType = errorType;
    }

    public void setFunc(String func) {
        this.mFunc = func;
    }

    public void setIsNeedRetry(boolean isNeedRetry) {
        this.mIsNeedRetry = isNeedRetry;
    }

    public void setPageType(String pageType) {
        this.mPageType = pageType;
    }

    /**
     * Each setter stores one value and returns this Builder for chaining, and unset fields keep
     * Java defaults (null, false, 0).
     */
    public static class Builder {
        // 请求信息
        private String mCallee;
        private String mFunc;
        private String mPageType;
        private boolean mIsNeedRetry;
        private int mAutoRetryFlag;

        // 请求结果
        private int mErrorType;
        private int mErrorCode;

        public static Builder newBuilder() {
            return new Builder();
        }

        /**
         * Each call makes a new params object from the current state, so one Builder can produce
         * several independent instances.
         */
        public VBPBAutoRetryRequestParams build() {
            return new VBPBAutoRetryRequestParams(this);
        }

        public Builder setAutoRetryFlag(int autoRetryFlag) {
            this.mAutoRetryFlag = autoRetryFlag;
            return this;
        }

        public Builder setCallee(String callee) {
            this.mCallee = callee;
            return this;
        }

        public Builder setErrorCode(int errorCode) {
            this.mErrorCode = errorCode;
            return this;
        }

        public Builder setErrorType(int errorType) {
            this.mErrorType = errorType;
            return this;
        }

        public Builder setFunc(String func) {
            this.mFunc = func;
            return this;
        }

        public Builder setIsNeedRetry(boolean isNeedRetry) {
            this.mIsNeedRetry = isNeedRetry;
            return this;
        }

        public Builder setPageType(String pageType) {
            this.mPageType = pageType;
            return this;
        }
    }
}
