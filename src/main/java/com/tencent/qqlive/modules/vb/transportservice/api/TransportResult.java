/*
 * Outcome of one transport call: a code, a success flag, a message and an optional throwable.
 */
package com.tencent.qqlive.modules.vb.transportservice.api;

public class TransportResult {
    private int code;
    private boolean success;
    private String message;
    private Throwable throwable;

    /**
     * Nothing here ties success to code; callers set both.
     */
    public TransportResult(int code, boolean success, String message, Throwable throwable) {
        this.code = code;
        this.success = success;
        this.message = message;
        this.throwable = throwable;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public boolean isSuccess() {
        return success;
    }
}
