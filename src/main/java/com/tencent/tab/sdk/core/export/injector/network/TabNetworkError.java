/*
 * Holds a request outcome that cannot change once built, made only through the nested Builder
 * because the constructor is private; codes left unset stay 0 and messages left unset stay empty.
 */
package com.tencent.tab.sdk.core.export.injector.network;

/**
 * Outcome of a TAB request: resultCode 1 for success, -1 for failure (0 when unknown), with the
 * transport's error code and message on failure.
 */
public final class TabNetworkError {
    private final int mResultCode;
    private final String mResultMessage;
    private final int mErrorCode;
    private final String mErrorMessage;

    public static final class Builder {
        private int mResultCode;
        /**
         * Messages start as empty strings, so an error built without them holds no null; a caller
         * can still set null explicitly.
         */
        private String mResultMessage = "";
        private int mErrorCode;
        private String mErrorMessage = "";

        public Builder resultCode(int resultCode) {
            mResultCode = resultCode;
            return this;
        }

        public Builder resultMessage(String resultMessage) {
            mResultMessage = resultMessage;
            return this;
        }

        public Builder errorCode(int errorCode) {
            mErrorCode = errorCode;
            return this;
        }

        public Builder errorMessage(String errorMessage) {
            mErrorMessage = errorMessage;
            return this;
        }

        public TabNetworkError build() {
            return new TabNetworkError(this);
        }
    }

    private TabNetworkError(Builder builder) {
        mResultCode = builder.mResultCode;
        mResultMessage = builder.mResultMessage;
        mErrorCode = builder.mErrorCode;
        mErrorMessage = builder.mErrorMessage;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public String getResultMessage() {
        return mResultMessage;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * Only a resultCode of 1 counts as success; both 0 and -1 count as failure.
     */
    public boolean isSuccess() {
        return mResultCode == 1;
    }

    /**
     * Accepts null and treats it as failure, so callers can test a listener's error without
     * checking it first.
     */
    public static boolean isSuccessStatus(TabNetworkError error) {
        return error != null && error.isSuccess();
    }

    @Override
    public String toString() {
        // For example, a failure built with only resultCode -1 prints as resultCode=-1,
        // resultMessage=, errorCode=0, errorMessage=.
        return "TabNetworkError{resultCode=" + mResultCode + ", resultMessage=" + mResultMessage
                + ", errorCode=" + mErrorCode + ", errorMessage=" + mErrorMessage + "}";
    }
}
