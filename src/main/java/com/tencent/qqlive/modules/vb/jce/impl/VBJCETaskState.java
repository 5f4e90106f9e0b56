/*
 * Package-private enum of three task states, visible only inside the impl package.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

/**
 * JCE请求任务状态
 */
enum VBJCETaskState {
    Running,
    Canceled,
    Done
}
