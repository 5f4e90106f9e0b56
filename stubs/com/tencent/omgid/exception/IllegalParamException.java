package com.tencent.omgid.exception;

/**
 * Stand-in (OMG id SDK): an init parameter the SDK rejects, with its error code.
 */
public class IllegalParamException extends Exception {

    private final int errorCode;

    public IllegalParamException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
