package com.tencent.rmonitor.looper.listener;

/**
 * Decides whether a looper message is watched for lag.
 */
public interface ILooperMsgSampling {

    boolean whetherMsgSampling();
}
