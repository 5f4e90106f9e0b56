package com.tencent.qqlive.modules.vb.threadservice.service;

/**
 * Tells how busy the device's CPU is, for the whole process or for some threads, so that a pool
 * can hold back new threads while it is very busy.
 */
public interface IScheduler {
    enum Status {
        Unknown,
        Idle,
        Busy,
        VeryBusy
    }

    Status currentStatus();

    Status currentStatusForTids(int[] tids);
}
