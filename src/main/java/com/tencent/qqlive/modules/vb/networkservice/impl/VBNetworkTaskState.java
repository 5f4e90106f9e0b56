package com.tencent.qqlive.modules.vb.networkservice.impl;

/**
 * Life-cycle state of a network task.
 */
public enum VBNetworkTaskState {
    Pending,
    Running,
    Canceled,
    Done
}
