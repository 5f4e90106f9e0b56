package com.tencent.qqlive.qadreport.core.listener;

/**
 * Result of one request whose answer is read as bytes: the response code (or -1) and the body.
 */
public interface IQADHttpResponseByteListener {
    void onFinish(int errorCode, byte[] responseBytes);
}
