/*
 * Hands out coroutine scopes for command work, backed by the executor service from the hook
 * installed with initExecutor, or by Dispatchers.Default when there is none. The dispatcher is
 * chosen on the first getCoroutineScope call and cached, so initExecutor must run before that call
 * to take effect. Each call returns a new scope that shares the cached dispatcher.
 */
package com.tencent.qqlive.modules.vb.unicmd.impl

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

object UniCmdExecutor {

    private const val TAG = "UniCmdExecutor"
    private var executorProxy: IUniCmdExecutorProxy? = null
    private var coroutineDispatcher: CoroutineDispatcher? = null

    /**
     * Synchronized so that concurrent first calls build only one dispatcher, since
     * getCoroutineDispatcher is reached only from here.
     */
    @JvmStatic
    @Synchronized
    fun getCoroutineScope(): CoroutineScope {
        return CoroutineScope(getCoroutineDispatcher())
    }

    private fun getCoroutineDispatcher(): CoroutineDispatcher {
        if (coroutineDispatcher == null) {
            coroutineDispatcher =
                (executorProxy?.getTaskExecutorService()?.asCoroutineDispatcher()
                    ?: Dispatchers.Default)
        }
        return coroutineDispatcher!!
    }

    /**
     * Only stores the hook; once a dispatcher has been cached, calling this again does not change
     * it.
     */
    fun initExecutor(proxy: IUniCmdExecutorProxy?) {
        executorProxy = proxy
        if (executorProxy == null) {
            UniCmdLog.w(TAG, "initExecutor: executors is null, will use default")
        }
    }
}
