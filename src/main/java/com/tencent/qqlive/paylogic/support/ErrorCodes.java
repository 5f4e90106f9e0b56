package com.tencent.qqlive.paylogic.support;

/**
 * Default result codes: success is 0 and every other code is negative.
 */
public class ErrorCodes {
    public int getSuccessCode() {
        return 0;
    }

    public int getCopyrightErrorCode() {
        return -861;
    }

    public int getNetworkErrorCode() {
        return -802;
    }

    public int getCancelCode() {
        return -11;
    }
}
