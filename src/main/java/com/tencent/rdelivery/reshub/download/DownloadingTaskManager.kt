/*
 * Keeps one shared list of running download tasks: taskStart adds a task, taskComplete removes it,
 * and cancelResTasks cancels tasks by resource id. List access is synchronized, but cancels run
 * outside the lock on a copied list.
 */
package com.tencent.rdelivery.reshub.download

public object DownloadingTaskManager {

    private val tasks = ArrayList<DownloadingTask>()

    @Synchronized
    private fun addTask(task: DownloadingTask) {
        tasks.add(task)
    }

    @Synchronized
    private fun findResTasks(resId: String?): List<DownloadingTask> {
        val list = ArrayList<DownloadingTask>()
        tasks.forEach {
            // A null resId matches tasks whose resId is also null.
            if (it.resId == resId) {
                list.add(it)
            }
        }
        return list
    }

    @Synchronized
    private fun removeTask(task: DownloadingTask) {
        // Identity match, so a distinct but equal task stays listed.
        tasks.removeAll { it === task }
    }

    public fun cancelResTasks(resId: String?): Boolean {
        val list = findResTasks(resId)
        if (list.isEmpty()) {
            return false
        }
        // Stops cancelling further tasks once one cancel fails
        var success = true
        list.forEach {
            success = success && it.cancel()
        }
        return success
    }

    internal fun taskComplete(task: DownloadingTask) {
        removeTask(task)
    }

    internal fun taskStart(task: DownloadingTask) {
        addTask(task)
    }
}
