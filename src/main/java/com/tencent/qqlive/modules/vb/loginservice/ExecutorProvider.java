/*
 * Supplies an Executor for callers to run their tasks on.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import java.util.concurrent.Executor;

public interface ExecutorProvider {
    Executor getExecutor();
}
