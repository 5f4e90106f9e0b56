package com.tencent.rdelivery.reshub.core

import com.tencent.rdelivery.reshub.api.IResCallback
import com.tencent.rdelivery.reshub.batch.BatchContext

/**
 * Loads single resources for a batch; loads that download wait in the batch context, when there is
 * one, until the whole batch may download in priority order.
 */
interface ResLoader {
    fun fetchConfig(resId: String, callback: IResCallback?)

    fun load(resId: String, callback: IResCallback?, batchContext: BatchContext?)

    fun loadLatest(resId: String, callback: IResCallback?, batchContext: BatchContext?)

    fun loadSpecific(resId: String, taskId: Long, callback: IResCallback?, batchContext: BatchContext?)

    fun preloadLatest(resId: String, callback: IResCallback?)
}
