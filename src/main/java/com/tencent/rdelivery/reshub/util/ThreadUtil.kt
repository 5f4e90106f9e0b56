package com.tencent.rdelivery.reshub.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The shared pool that ResHub's background work runs on.
 */
object ThreadUtil {
    val executorService: ExecutorService by lazy { Executors.newCachedThreadPool() }
}
