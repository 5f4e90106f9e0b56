package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * Error handed to a ResultCallback: code, message and cause. The no-argument form means no error
 * (code 0).
 */
public class NetworkErrorInfo {
    private final int code;
    private final String message;
    private final Throwable error;

    public NetworkErrorInfo() {
        this(0, null, null);
    }

    public NetworkErrorInfo(int code, String message, Throwable error) {
        this.code = code;
        this.message = message;
        this.error = error;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getError() {
        return error;
    }
}
