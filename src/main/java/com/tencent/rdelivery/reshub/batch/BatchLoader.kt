/*
 * Runs one operation over a set of resources and reports them as a single batch. Each entry method
 * resets the bookkeeping, then issues a per-resource call to ResLoader with its own
 * BatchItemCallback. That callback routes progress and completion back into synchronized methods
 * that update the shared maps. Once no id is pending, the user's batch callback receives the
 * overall success flag and the per-id results and errors. The load methods can also share a
 * BatchContext so that downloads within the batch start by priority.
 */
package com.tencent.rdelivery.reshub.batch

import com.tencent.rdelivery.reshub.LogDebug
import com.tencent.rdelivery.reshub.api.IBatchCallback
import com.tencent.rdelivery.reshub.api.IRes
import com.tencent.rdelivery.reshub.api.IResCallback
import com.tencent.rdelivery.reshub.api.IResLoadError
import com.tencent.rdelivery.reshub.api.filterEmptyString
import com.tencent.rdelivery.reshub.core.ResHubCenter
import com.tencent.rdelivery.reshub.core.ResLoader
import com.tencent.rdelivery.reshub.util.doUserBatchCompleteCallback

/**
 * BatchLoader
 */
internal class BatchLoader(
    private val resIds: Set<String>,
    private val batchCallback: IBatchCallback?,
    private val loader: ResLoader,
    private val resAndTaskIds: Map<String, Long> = mapOf()
) {

    /**
     * Starts true and is ANDed with each item's outcome, so a single failure makes the whole batch
     * report failure.
     */
    private var isAllSuccess = true
    private val pendingResIds = HashSet<String>()
    private val resultMap = HashMap<String, IRes>()
    private val errorMap = HashMap<String, IResLoadError>()
    private val progressMap = HashMap<String, Float>()

    @Synchronized
    private fun checkAllFinished() {
        // Completion is reported only once onItemFinish has removed every pending id.
        if (pendingResIds.isNotEmpty()) return
        batchCallback?.doUserBatchCompleteCallback(isAllSuccess, resultMap, errorMap)
    }

    private fun createBatchContext(ids: Set<String>): BatchContext? {
        // With the priority feature switched off, no shared context is passed to the loader.
        if (!ResHubCenter.enableBatchPriorityCallDownload) return null
        return BatchContext(ids)
    }

    @Synchronized
    private fun onItemFinish(resId: String, success: Boolean, result: IRes?, error: IResLoadError) {
        // An item counts as succeeded only if it reports success and carries a result; a non-null
        // result is still kept when success is false.
        val succ = success && result != null
        isAllSuccess = isAllSuccess && succ
        if (!succ) errorMap[resId] = error
        if (result != null) resultMap[resId] = result
        pendingResIds.remove(resId)
        LogDebug.i(
            TAG,
            "Batch Item($resId) Finished. Success: $success ErrorCode: ${error.code()}, ${error.message()}"
        )
        checkAllFinished()
    }

    @Synchronized
    private fun onItemProgress(resId: String, progress: Float) {
        progressMap[resId] = progress
        val total = progressMap.size
        if (total == 0) return

        // Averages the per-item progress: with three ids at 1.0, 0.5 and 0, totalProgress is 0.5.
        // The finish value counts the ids that are no longer pending.
        val totalProgress = progressMap.values.sum() / total
        val finish = total - pendingResIds.size
        batchCallback?.onProgress(finish, total, totalProgress)
    }

    @Synchronized
    private fun prepareLoadingResIds(): Set<String> {
        val validIds = resIds.filterEmptyString()
        // Clears state left by an earlier call, so pending and progress cover exactly the
        // non-empty ids of this run.
        pendingResIds.clear()
        pendingResIds.addAll(validIds)
        progressMap.clear()
        validIds.forEach {
            progressMap[it] = 0f
        }
        return validIds
    }

    fun fetchConfig() {
        val validIds = prepareLoadingResIds()
        LogDebug.i(TAG, "Start Batch Fetch Config($validIds)...")
        validIds.forEach { resId ->
            loader.fetchConfig(resId, BatchItemCallback(resId))
        }
    }

    fun load() {
        val validIds = prepareLoadingResIds()
        LogDebug.i(TAG, "Start Batch Load($validIds)...")
        val batchContext = createBatchContext(validIds)
        validIds.forEach { resId ->
            loader.load(resId, BatchItemCallback(resId), batchContext)
        }
    }

    fun loadLatest() {
        val validIds = prepareLoadingResIds()
        LogDebug.i(TAG, "Start Batch Load Latest($validIds)...")
        val batchContext = createBatchContext(validIds)
        validIds.forEach { resId ->
            loader.loadLatest(resId, BatchItemCallback(resId), batchContext)
        }
    }

    fun loadSpecific() {
        val validIds = prepareLoadingResIds()
        val validResIds = mutableMapOf<String, Long>()
        // Only ids that are both valid and present in resAndTaskIds are loaded, and the
        // BatchContext is built over just those ids.
        resAndTaskIds.forEach { (resId, taskId) ->
            if (validIds.contains(resId)) validResIds[resId] = taskId
        }
        LogDebug.i(TAG, "Start Batch Load Task($validResIds)...")
        val batchContext = createBatchContext(validResIds.keys)
        validResIds.forEach { (resId, taskId) ->
            loader.loadSpecific(resId, taskId, BatchItemCallback(resId), batchContext)
        }
    }

    fun preloadLatest() {
        val validIds = prepareLoadingResIds()
        LogDebug.i(TAG, "Start Batch Preload Latest($validIds)...")
        // Preloading, like fetchConfig, passes no BatchContext to the loader.
        validIds.forEach { resId ->
            loader.preloadLatest(resId, BatchItemCallback(resId))
        }
    }

    /**
     * Binds the callbacks from ResLoader to one resource id, so the outer synchronized methods can
     * key results and progress by it.
     */
    inner class BatchItemCallback(val resId: String) : IResCallback {
        override fun onProgress(progress: Float) {
            onItemProgress(resId, progress)
        }

        override fun onComplete(isSuccess: Boolean, result: IRes?, error: IResLoadError) {
            onItemFinish(resId, isSuccess, result, error)
        }
    }

    companion object {
        private const val TAG = "ResHubBatchLoader"
    }
}
