package com.tencent.qqlive.qadcore.tad.core.network;

/**
 * Result of one call sent by CommManager: the response body, or the failure.
 */
public interface ICommCallback {

    /**
     * READ sends a GET and reads the body; WRITE posts the data and ignores the body; READ_WRITE
     * posts the data and reads the body.
     */
    enum MODE {
        READ, WRITE, READ_WRITE
    }

    void onCommSuccess(String api, byte[] data);

    void onCommFailed(String api, String errMsg);
}
