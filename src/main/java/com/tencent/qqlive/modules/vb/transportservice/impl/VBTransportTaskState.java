package com.tencent.qqlive.modules.vb.transportservice.impl;

/**
 * Life-cycle state of a transport task.
 */
public enum VBTransportTaskState {
    Pending,
    Running,
    Canceled,
    Done
}
