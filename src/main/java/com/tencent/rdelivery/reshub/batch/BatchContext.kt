/*
 * Gates the downloads of one batch of resources so that they start in priority order. Each
 * resource's thread calls onPrepareDownload and blocks on its own Condition of the shared lock,
 * while onFinish marks resources that need no wait. When every batch id is either finished or
 * waiting, a background thread signals the waiting ones from highest to lowest download order.
 * Those orders come from onFetchedConfig.
 */
package com.tencent.rdelivery.reshub.batch

import com.tencent.rdelivery.reshub.LogDebug
import com.tencent.rdelivery.reshub.ResConfig
import com.tencent.rdelivery.reshub.util.ThreadUtil
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * Download in Batch Context
 */
class BatchContext(private val batchResIds: Set<String>) {

    companion object {
        private const val TAG = "BatchContext"
    }

    /**
     * Set once the release has been triggered; after that, onPrepareDownload returns at once
     * instead of waiting.
     */
    private var released = false
    private val finishedResSet = HashSet<String>()
    /**
     * Maps each waiting resource id to the Condition its thread awaits; an entry is removed when
     * it is signalled.
     */
    internal val waitingDownloadThread = HashMap<String, Condition>()
    internal val resDownloadPriorityMap = HashMap<String, Long>()
    private val lock = ReentrantLock()

    init {
        for (resId in batchResIds){
            // Every id starts at priority 0 until onFetchedConfig supplies its downloadOrder.
            resDownloadPriorityMap[resId] = 0
        }
    }

    private fun checkReleaseBatchDownload() {
        safeDo {
            if (released) return@safeDo
            // Release only when no batch id is still outstanding. With batch {a,b,c}, a finished
            // and b waiting, {c} remains, so nothing happens until c also finishes or waits.
            if ((batchResIds - finishedResSet - waitingDownloadThread.keys).isNotEmpty()) return@safeDo
            released = true
            releaseBatchDownload()
        }
    }

    private fun releaseBatchDownload() {
        ThreadUtil.runInThread("ReleaseBatchDownload") {
            safeDo {
                // Sorted ascending and then reversed, so the highest downloadOrder is signalled
                // first: orders a=5 and b=1 release a, then b. The nested safeDo calls work
                // because the lock is reentrant.
                val releaseTasks = waitingDownloadThread.keys.sortedWith(
                    Comparator { o1, o2 ->
                        val order1 = resDownloadPriorityMap[o1] ?: 0L
                        val order2 = resDownloadPriorityMap[o2] ?: 0L
                        compareValues(order1, order2)
                    }).reversed()
                LogDebug.i(TAG, "Release Batch Download by Priority: $releaseTasks")
                releaseTasks.forEach {
                    releaseDownloadThread(it)
                }
            }
        }
    }

    internal fun releaseDownloadThread(resId: String) {
        safeDo {
            waitingDownloadThread[resId]?.signalAll()
            waitingDownloadThread.remove(resId)
            LogDebug.i(TAG, "Release Download Thread for $resId")
        }
    }

    internal fun safeDo(action: () -> Unit) {
        lock.lock()
        try {
            action.invoke()
        } catch (e: Exception) {
            LogDebug.e(TAG, "Safe Lock Action Exception: ${e.message}", e)
        } finally {
            lock.unlock()
        }
    }

    /**
     * 收到远端配置回调
     */
    fun onFetchedConfig(resId: String, config: ResConfig) {
        safeDo {
            resDownloadPriorityMap[resId] = config.downloadOrder
        }
    }

    /**
     * 资源处理完成
     */
    fun onFinish(resId: String) {
        safeDo {
            finishedResSet.add(resId)
            checkReleaseBatchDownload()
        }
    }

    /**
     * 资源请求下载前调用，阻塞等待批量下载按优先级释放
     */
    fun onPrepareDownload(resId: String) {
        safeDo {
            if (released) return@safeDo
            if (finishedResSet.contains(resId)) return@safeDo

            LogDebug.i(TAG, "Download $resId is Waiting... Priority: ${resDownloadPriorityMap[resId]}")

            // A repeated call for the same id reuses its existing Condition. The check runs before
            // await so that the last thread to arrive can trigger the release itself, and await
            // gives up the lock while it blocks.
            val cond = waitingDownloadThread[resId] ?: lock.newCondition().also {
                waitingDownloadThread[resId] = it
            }
            checkReleaseBatchDownload()
            cond.await()
        }
    }
}
