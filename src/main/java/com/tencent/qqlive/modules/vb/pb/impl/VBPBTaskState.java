/*
 * Three states a PB request task can take; this enum defines no transitions.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * PB请求任务状态
 */
enum VBPBTaskState {
    Running,
    Canceled,
    Done
}
