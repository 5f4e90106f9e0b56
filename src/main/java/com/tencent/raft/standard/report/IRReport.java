package com.tencent.raft.standard.report;

/**
 * Report interface that RAFT components send events through; the host app hands in its
 * implementation.
 */
public interface IRReport {
    boolean reportToBeacon(String eventName, BaseEvent baseEvent);

    boolean report(BaseEvent baseEvent);
}
