/*
 * Callbacks for state changes and errors, each reported with the account it concerns.
 */
package com.tencent.qqlive.module.dlna;

public interface StateListener {
    void onStateChanged(AccountHolder account, int state, int errorType);

    void onStateError(AccountHolder account, int state, ErrorInfo errInfo);

    /**
     * Error detail that onStateError receives, holding a numeric code and message text.
     */
    class ErrorInfo {
        // 错误码
        public int code;
        // 错误文案
        public String message;
    }
}
