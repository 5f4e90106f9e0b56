/*
 * Supplies an optional thread pool; UniCmdExecutor wraps it as its coroutine dispatcher, or uses
 * Dispatchers.Default when it returns null.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import java.util.concurrent.ExecutorService

interface IUniCmdExecutorProxy {

    fun getTaskExecutorService(): ExecutorService?
}
