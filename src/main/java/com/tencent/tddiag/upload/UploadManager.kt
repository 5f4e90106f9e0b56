/*
 * Keeps a queue of log-upload tasks: it packs the log files for a time range into a zip, reports
 * the start to the server, sends the zip to COS, and reports the outcome. Tasks are stored as JSON
 * in SharedPreferences, so a task that has not finished is loaded and resumed when the manager is
 * next constructed. Bookkeeping on the in-memory task map runs on the single control thread.
 * Packing, network calls and multipart part uploads run on the single worker thread. Listener
 * callbacks are posted to the main thread. Two persistent rate limiters gate both new uploads and
 * resumed ones.
 */
package com.tencent.tddiag.upload

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import com.google.gson.JsonSyntaxException
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.ImplementedInterface
import com.tencent.roc.weaver.base.annotations.Skip
import com.tencent.submarine.basic.injector.tracer.SimpleTracer
import com.tencent.tddiag.core.TDosDiagnoseBroadcastReceiver
import com.tencent.tddiag.protocol.LoggerAdapter
import com.tencent.tddiag.protocol.RspUpdateLogUploadStatus
import com.tencent.tddiag.protocol.UploadLogFailReasonType
import com.tencent.tddiag.util.GuardUtil
import com.tencent.tddiag.util.LogUtil
import com.tencent.tddiag.util.RateLimiter
import com.tencent.tddiag.util.ReportUtil
import com.tencent.tddiag.util.RequestUtil
import java.io.File
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.PriorityBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.roundToInt

/**
 * 管理上传任务的执行逻辑与任务记录
 */
class UploadManager(private val app: Application, private val appId: String, private val appKey: String, private val loggerAdapter: LoggerAdapter) {
    /**
     * Single thread that serializes every shown read and write of `tasks`, so the plain HashMap is
     * never touched by two threads at once.
     */
    private val ctrlExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * One-thread pool that runs `resumeUpload` bodies and the multipart part jobs. Its priority
     * queue is set up in init.
     */
    private val workExecutor: ThreadPoolExecutor

    /**
     * In-memory tasks, keyed by task key. They mirror the persisted records for tasks that are
     * queued or in progress.
     */
    private val tasks = HashMap<String, UploadTask>()
    /**
     * Each entry maps a task key to that task's JSON. `loadTasks` drops entries whose stored
     * `taskKey` differs from the entry key.
     */
    private val sp: SharedPreferences by lazy {
        return@lazy app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Used to post every listener callback to the main thread, whichever executor raised it.
     */
    private val uiHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }
    /**
     * Persistent limiter named "upload_limit_short_term". A new upload and each resumed task must
     * get a permit from it and also from `dayLimiter`.
     */
    private val shortTermLimiter: RateLimiter by lazy {
        RateLimiter(app, "upload_limit_short_term",
                10, 10, TimeUnit.MINUTES)
    }
    /**
     * Second persistent limiter, named "upload_limit_per_day". It is checked only after
     * `shortTermLimiter` has granted a permit.
     */
    private val dayLimiter: RateLimiter by lazy {
        RateLimiter(app, "upload_limit_per_day",
                100, 1, TimeUnit.DAYS)
    }

    /**
     * Returns true only when the reason is 1 or 4, the task has fewer than 3 tries, and no
     * listener is attached. A task with a listener is therefore never kept for retry; its failure
     * goes straight to the listener.
     */
    private fun canRetry(task: UploadTask, @UploadLogFailReasonType reason: Int): Boolean {
        return !(reason != 1 && reason != 4 || task.retryCount >= TASK_RETRY_LIMIT || task.listener != null)
    }

    /**
     * In the PriorityBlockingQueue, runnables that are Future instances sort ahead of those that
     * are not. For example, when o1 is a Future and o2 is not, false.compareTo(true) is negative,
     * so o1 is taken first. `ThreadPoolExecutor.submit` wraps work in a FutureTask, so part jobs
     * overtake queued resume bodies.
     */
    init {
        // 分片上传任务优先于其他任务执行
        workExecutor = ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                PriorityBlockingQueue<Runnable>(WORK_QUEUE_INITIAL_CAPACITY, Comparator { o1, o2 ->
                        return@Comparator isUploadPartTask(o2).compareTo(isUploadPartTask(o1))
                }),
                ThreadFactory { r ->
                    Thread(r, "tddiag_upload_" + threadId.getAndIncrement())
                })
        // At construction, loads persisted tasks on the control thread. If the network is up, it
        // resumes them in map order.
        INVOKEINTERFACE_com_tencent_tddiag_upload_UploadManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(ctrlExecutor, GuardUtil.noCrash {
            val tasks = loadTasks()
            if (tasks.isEmpty()) {
                return@noCrash
            }
            // 加载的任务加入任务列表
            this.tasks.putAll(tasks)
            if (!RequestUtil.isNetworkConnected(app)) {
                // 没有网络不能上传
                LogUtil.i(TAG, "skip resume due to no network")
                return@noCrash
            }
            // 上传未上传成功任务
            for ((processIdx, task) in tasks.values.withIndex()) {
                // `||` short-circuits, so `dayLimiter` is not asked when the short-term limiter
                // refuses. With 5 loaded tasks and a refusal at index 2, the log reads "3 tasks",
                // and those three stay persisted for a later start.
                if (!shortTermLimiter.tryAcquire() || !dayLimiter.tryAcquire()) {
                    LogUtil.i(TAG, "out of rate limit: ${tasks.size - processIdx} tasks")
                    break
                }
                // The increment is saved before resuming, so a try that dies mid-upload still
                // counts toward the limit of 3 that `loadTasks` enforces.
                task.retryCount++
                saveTask(task.taskKey!!, task)
                // 恢复上传任务
                resumeUpload(task)
            }
        })
    }

    /**
     * Called by each part job and once more after all jobs are submitted. `finished` lets only the
     * first failure, or the completing call, act.
     */
    private fun checkFinish(jobs: List<Future<*>>, task: UploadTask, finished: AtomicBoolean, tr: Throwable?) {
        if (tr != null) {
            if (finished.compareAndSet(false, true)) {
                // `processUploadParts` holds this same lock while it submits, so cancellation sees
                // the full job list. `cancel(false)` stops queued parts but does not interrupt one
                // that is running.
                synchronized(jobs) {
                    for (job in jobs) {
                        job.cancel(false)
                    }
                }
                onFailure(task, 4, tr.toString())
            }
            return
        }
        // Progress is the share of parts with a non-empty ETag. For example, 3 of 4 parts gives
        // 3*100/4 = 75. The integer division rounds down.
        val uploadedCount = task.etagList!!.count { !it.isNullOrEmpty() }
        val partCount = task.etagList!!.size
        if (uploadedCount < partCount) {
            task.listener?.also { listener ->
                uiHandler.post { listener.onProgress(uploadedCount * 100 / partCount) }
            }
        } else if (finished.compareAndSet(false, true)) {
            // 所有分片上传完毕后合并分片
            try {
                // Runs at most once per call to `processUploadParts`, because the compareAndSet
                // guards it. A merge IOException is reported with reason 4, the same as a part
                // failure.
                CosApi.completeMultipartUpload(task.ticket!!, task.tmpPath!!, task.uploadId!!, task.etagList!!)
                onSuccess(task)
            } catch (e: IOException) {
                onFailure(task, 4, e.toString())
            }
        }
    }

    private fun generateTaskKey(task: UploadTask): String {
        // Each UploadTask object must get its key exactly once. A task already keyed, for instance
        // by `saveSync`, throws here when passed to `upload`.
        if (task.taskKey != null && task.taskKey!!.isNotEmpty()) {
            throw IllegalStateException("UploadTask should not reuse")
        }
        // Pull tasks (`uploadType` 1) get a key fixed by `taskId`, so a repeated pull is caught by
        // the duplicate check in `upload`. Other tasks include the current milliseconds, so each
        // one gets its own key.
        return if (task.uploadType == 1)
            "pull_" + task.taskId
        else
            "auto_" + task.label + "_" + System.currentTimeMillis()
    }

    @Throws(IOException::class, IllegalStateException::class)
    private fun getZipFile(task: UploadTask): File? {
        // Reuses a zip from an earlier try when its path still names a file, so a resumed upload
        // sends the same bytes.
        if (task.zipName?.isNotEmpty() == true) {
            val zipFile = File(task.zipName!!)
            if (zipFile.isFile) {
                task.zipSize = zipFile.length()
                return zipFile
            }
        }
        // An empty file list becomes null, so both "no files" and a null from `packFiles` end with
        // this method returning null.
        val fileList = prepareFiles(task).ifEmpty { null }
        val zipFile = fileList?.let { UploadHelper.packFiles(app, it, SRC_SIZE_LIMIT, ZIP_SIZE_LIMIT) }
        if (zipFile != null) {
            task.zipName = zipFile.absolutePath
            task.objectKey = CosApi.getObjectKey(task.clientInfo!!.guid)
            // A new zip gets a new object key and drops any old multipart `uploadId`, so
            // `uploadCos` does not try to resume parts of different content. The record is saved
            // so a restart finds this zip.
            task.uploadId = null
            task.zipSize = zipFile.length()
            saveTask(task.taskKey!!, task)
            return zipFile
        }
        return null
    }

    private fun loadTasks(): Map<String, UploadTask> {
        val loadTasks = HashMap<String, UploadTask>()
        val deleteKeys = ArrayList<String>()
        // Entries whose value is not a String are skipped and left in place.
        for ((key, value) in sp.all ?: emptyMap()) {
            val json = value as? String ?: continue
            try {
                // Checked before parsing. Once 5 tasks are loaded, every later entry is deleted
                // unread.
                if (loadTasks.size >= TASK_LIMIT) {
                    LogUtil.i(TAG, "out of task limit $key")
                    deleteKeys.add(key)
                    continue
                }
                val task = RequestUtil.fromJson(json, UploadTask::class.java)
                // A record counts as valid only if its stored key matches the entry key and it has
                // clientInfo. Records at 3 or more tries are deleted rather than resumed.
                if (task.taskKey == key && task.clientInfo != null) {
                    if (task.retryCount >= TASK_RETRY_LIMIT) {
                        LogUtil.i(TAG, "task $key reach retry limit")
                        deleteKeys.add(key)
                        continue
                    }
                    loadTasks[key] = task
                } else {
                    LogUtil.i(TAG, "invalid task $key")
                    deleteKeys.add(key)
                }
            } catch (e: JsonSyntaxException) {
                // A record that fails to parse is logged but not added to `deleteKeys`, so it
                // stays in storage.
                LogUtil.e(TAG, "load task error", e)
            }
        }
        // All removals go through one editor and a single `apply`.
        if (deleteKeys.isNotEmpty()) {
            val editor = sp.edit()
            for (key in deleteKeys) {
                editor.remove(key)
            }
            editor.apply()
        }
        LogUtil.i(TAG, "loaded task size=${loadTasks.size}")
        if (loadTasks.isNotEmpty()) {
            ReportUtil.reportAtta(528,
                    mapOf("extra1" to loadTasks.size))
        }
        return loadTasks
    }

    private fun onFailure(task: UploadTask, @UploadLogFailReasonType reason: Int, msg: String) {
        val taskKey = task.taskKey!!
        // A retryable failure only logs. The task stays in the map and in storage, and the next
        // construction resumes it if it is under the retry limit.
        if (canRetry(task, reason)) {
            LogUtil.i(TAG, "onFail save for retry id=$taskKey $msg")
        } else {
            LogUtil.i(TAG, "onFail id=$taskKey $msg")
            // Type 3 tasks skip the failure request to the server. For other types, an IOException
            // from that request is ignored.
            if (task.uploadType != 3) {
                try {
                    UploadHelper.send(
                            UploadHelper.requestForFail(task, reason, msg),
                            appId, appKey, task.clientInfo!!
                    )
                } catch (e: IOException) {
                }
            }
            // 移除任务记录
            INVOKEINTERFACE_com_tencent_tddiag_upload_UploadManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(ctrlExecutor, GuardUtil.noCrash {
                tasks.remove(taskKey)
                saveTask(taskKey, null)
            })
            // The zip is deleted only when the task is given up. A task kept for retry keeps its
            // zip, which `getZipFile` reuses.
            task.zipName?.let { File(it).delete() }
        }

        // The listener hears of every failure, retryable or not. In practice a task with a
        // listener never hits the retryable branch, because `canRetry` excludes it.
        val listener = task.listener
        if (listener != null) {
            uiHandler.post { listener.onFailure(reason) }
        }
        // 2、3、5 属于打包阶段的失败
        if (reason == 3 ||
                reason == 2 ||
                reason == 5) {
            // Reasons 2, 3 and 5 come from the packing steps in `resumeUpload`; every other reason
            // is reported as an upload failure.
            ReportUtil.reportPack(false, task, reason, msg)
        } else {
            ReportUtil.reportUpload(false, task, reason, msg)
        }
    }

    private fun onStart(task: UploadTask): Boolean {
        LogUtil.i(TAG, "onStart id=${task.taskKey}")

        val response: RspUpdateLogUploadStatus
        // Returns false after calling `onFailure` itself, so callers only need to stop. A network
        // error here uses reason 1, which can be retried.
        try {
            response = UploadHelper.send(
                    UploadHelper.requestForStart(task),
                    appId, appKey, task.clientInfo!!
            )
        } catch (e: IOException) {
            onFailure(task, 1, "upload start failed $e")
            return false
        }
        // A positive server time is passed to RequestUtil whatever the response code.
        if (response.serverTime > 0) {
            LogUtil.i(TAG, "setServerTime ${response.serverTime}")
            RequestUtil.setServerTime(response.serverTime)
        }
        // Code 1000 maps to reason -2, which `canRetry` never allows, so that task is dropped. Any
        // other non-zero code maps to reason 1.
        when (response.code) {
            0 -> {} // success
            1000 -> {
                onFailure(task, -2, "label limited: '${task.label}'")
                return false
            }
            else -> {
                onFailure(task, 1, "upload start rsp: ${response.code} ${response.msg}")
                return false
            }
        }

        task.ticket = response.cosSecretInfo
        task.urlPrefix = response.uploadUrl
        // Both the COS ticket and a non-empty URL prefix are needed, because `uploadCos` builds
        // `tmpPath` from the prefix.
        if (task.ticket == null || task.urlPrefix?.isNotEmpty() != true) {
            onFailure(task, 4, "get ticket failed")
            return false
        }
        return true
    }

    private fun onSuccess(task: UploadTask) {
        val taskKey = task.taskKey!!

        LogUtil.i(TAG, "onSuccess id=$taskKey")
        // An empty url means the file transfer has just finished. Saving the url lets a restarted
        // `resumeUpload` skip straight here instead of sending again. The zip is then no longer
        // needed.
        if (task.url.isNullOrEmpty()) {
            ReportUtil.reportUpload(true, task)
            task.url = task.tmpPath
            saveTask(task.taskKey!!, task)
            task.zipName?.let { File(it).delete() }
        }

        task.finishStartTime = SystemClock.elapsedRealtime()

        var uploadResult: Pair<Boolean, String>
        try {
            // The success request is passed a retry limit of 3. A response with code 0 counts as
            // success; any other code becomes a failure message.
            val response = UploadHelper.send(
                    UploadHelper.requestForSuccess(task, loggerAdapter.getPubKey()),
                    appId, appKey, task.clientInfo!!, REQUEST_RETRY_LIMIT
            )
            uploadResult = if (response.code == 0)
                Pair(true, "")
            else Pair(false, "${response.code} ${response.msg}")
        } catch (e: IOException) {
            // Without a listener, an IOException returns before the record is removed. The stored
            // task, with its url set, is then finished by `onSuccess` on a later resume.
            if (task.listener == null) {
                // 没有回调，结束报告告知失败
                ReportUtil.reportFinish(false, task, "$e")
                return
            }
            // 有回调，通知回调失败
            uploadResult = Pair(false, "$e")
        }

        val success = uploadResult.first

        // 移除已完成的任务
        INVOKEINTERFACE_com_tencent_tddiag_upload_UploadManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(ctrlExecutor, GuardUtil.noCrash {
            // Reached for both results of the success request, so the task is removed even when
            // the server answered with a non-zero code.
            tasks.remove(taskKey)
            saveTask(taskKey, null)
        })

        val listener = task.listener
        if (listener != null) {
            if (success) uiHandler.post { listener.onSuccess() }
            else uiHandler.post { listener.onFailure(1) }
        }
        ReportUtil.reportFinish(success, task, uploadResult.second)
    }

    private fun prepareFiles(task: UploadTask): List<File> {
        val fileList = ArrayList<File>()
        // 结束时间距今不足15分钟时，先通知落盘再打包
        val intervalSeconds = task.endTimestamp - System.currentTimeMillis() / 1000
        // Timestamps are in seconds. For example, an end time 600 s ago gives -600, which is
        // greater than -900, so the app is told to flush logs and this thread waits 500 ms before
        // collecting files.
        if (intervalSeconds > -900) {
            TDosDiagnoseBroadcastReceiver.broadcastFlushLog(app)
            Thread.sleep(FLUSH_WAIT_MILLIS)
        }

        // Null or empty results from the adapter add nothing.
        loggerAdapter.getLogFiles(task.startTimestamp, task.endTimestamp)?.let { logFiles->
            logFiles.ifEmpty { null }?.let { fileList.addAll(it) }
        }

        // Extra paths are turned into File objects without checking that they exist; `packFiles`
        // receives them as they are.
        task.extraPathList?.let { pathList ->
            pathList.ifEmpty { null }?.let { it.mapTo(ArrayList<File>(it.size)) { File(it) }.also {
                fileList.addAll(it)
            } }
        }

        return fileList
    }

    private fun processUploadParts(task: UploadTask, zipFile: File, fileSize: Long) {
        val jobs = ArrayList<Future<*>>()
        val finished = AtomicBoolean(false)
        synchronized(jobs) {
            // Only parts without an ETag are uploaded, so a resumed multipart upload sends just
            // the missing ones.
            for (i in 1..task.partCount) {
                if (task.etagList!![i - 1].isNullOrEmpty()) {
                    // Part i covers the bytes from (i-1)*5 MiB up to i*5 MiB, and the last part
                    // runs to the end of the file. For a 13 MiB zip with 3 parts, part 3 spans 10
                    // to 13 MiB.
                    val startOffset = (i - 1) * PART_SIZE
                    val endOffset = if (i == task.partCount) fileSize else i * PART_SIZE
                    val partNumber = i.toString()
                    // Each job writes only its own slot in `etagList` and then calls
                    // `checkFinish`. Success and failure both go through that method so completion
                    // and cancellation are decided in one place.
                    val job = INVOKEVIRTUAL_com_tencent_tddiag_upload_UploadManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_submit(workExecutor, Runnable {
                        try {
                            task.etagList!![i - 1] = CosApi.uploadPart(task.ticket!!, task.tmpPath!!, task.uploadId!!,
                                    partNumber, zipFile, startOffset, endOffset)
                            checkFinish(jobs, task, finished, null)
                        } catch (e: Throwable) {
                            checkFinish(jobs, task, finished, e)
                        }
                    })
                    jobs.add(job)
                }
            }
        }
        // Covers the case where every part already had an ETag and no job was submitted. That case
        // completes the upload here; otherwise it posts progress.
        checkFinish(jobs, task, finished, null)
    }

    private fun resumeUpload(task: UploadTask) {
        // The whole pipeline runs on the worker thread: check for a finished upload, pack, report
        // start, then upload.
        INVOKEINTERFACE_com_tencent_tddiag_upload_UploadManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(workExecutor, GuardUtil.noCrash {
            LogUtil.i(TAG, "startUpload id=${task.taskKey}")
            task.listener?.let { listener -> uiHandler.post { listener.onStart() } }
            // A saved url means the file reached COS earlier, so only the success report and
            // cleanup remain.
            if (task.url?.isNotEmpty() == true) {
                LogUtil.i(TAG, "url exist, already uploaded")
                onSuccess(task)
                return@noCrash
            }

            task.packStartTime = SystemClock.elapsedRealtime()

            var zipFile: File? = null
            try {
                // A packing IOException maps to reason 3. An IllegalStateException, including a
                // null `clientInfo`, maps to reason 2.
                zipFile = getZipFile(task)
            } catch (e: IOException) {
                onFailure(task, 3, "${e.message}")
                return@noCrash
            } catch (e: IllegalStateException) {
                onFailure(task, 2, "${e.message}")
                return@noCrash
            }

            // A null zip means there was nothing to pack and ends with reason 5. When `onStart`
            // fails it has already reported the failure, so nothing more is done here.
            zipFile?.let {
                ReportUtil.reportPack(true, task)

                task.uploadStartTime = SystemClock.elapsedRealtime()
                if (onStart(task)) {
                    try {
                        uploadCos(task, it)
                    } catch (e: IOException) {
                        onFailure(task, 4, "$e")
                    }
                }
            }?: run {
                // 没有文件
                onFailure(task, 5, "no log")
                return@noCrash
            }
        })
    }

    private fun saveTask(taskKey: String, task: UploadTask?) {
        // A null task stores a null string, which SharedPreferences treats as removing the key.
        sp.edit().putString(taskKey, task?.let { RequestUtil.toJson(it) }).apply()
    }

    @Throws(IOException::class)
    private fun uploadCos(task: UploadTask, zipFile: File) {
        // This path is also the url that `onSuccess` saves, so it must be set before either upload
        // branch.
        task.tmpPath = task.urlPrefix + task.objectKey
        val zipFileSize = zipFile.length()
        // Zips up to 10 MiB go in one request. Anything larger uses a multipart upload.
        if (zipFileSize <= SIMPLE_UPLOAD_LIMIT) {
            // 异常向上抛，在外层catch
            CosApi.simpleUpload(task.ticket!!, task.tmpPath!!, zipFile)
            onSuccess(task)
            return
        }

        // The part count is rounded to the nearest whole number, not up. For example, 12 MiB gives
        // 2.4 → 2 parts, and the last part is 7 MiB; 13 MiB gives 2.6 → 3 parts.
        task.partCount = (zipFileSize.toFloat() / PART_SIZE).roundToInt()

        // A saved `uploadId` lets a retry ask COS which parts are already stored. If that listing
        // fails, the code falls back to starting a new multipart upload.
        if (!task.uploadId.isNullOrEmpty()) {
            try {
                task.etagList = CosApi.listMultipartUpload(task.ticket!!, task.tmpPath!!, task.uploadId!!, task.partCount)
            } catch (e: IOException) {
                // 重新上传时恢复分片上传列表失败
                task.etagList = null
            }
        }
        if (task.etagList == null) {
            // 异常向上抛，在外层catch
            task.uploadId = CosApi.createMultipartUpload(task.ticket!!, task.tmpPath!!)
            // The new `uploadId` is saved before any part is sent, so a restart can resume this
            // multipart upload.
            saveTask(task.taskKey!!, task)
            task.etagList = arrayOfNulls(task.partCount)
        }

        processUploadParts(task, zipFile, zipFileSize)
    }

    @SuppressLint("ApplySharedPref")
    fun saveSync(task: UploadTask) {
        // Persists the task without queuing it or adding it to `tasks`. Because the key is now
        // set, this object can no longer go through `upload`.
        val taskKey = generateTaskKey(task)
        task.taskKey = taskKey
        // The write is synchronous off the main thread. On the main thread the helper switches to
        // `apply`.
        INVOKEINTERFACE_com_tencent_tddiag_upload_UploadManager_com_tencent_submarine_aoputil_CommonWeaver_commit(
                sp.edit().putString(taskKey, RequestUtil.toJson(task)))
    }

    /**
     * 提交上传
     */
    fun upload(task: UploadTask) {
        // Runs on the control thread, where duplicate checks and map updates cannot race with
        // removals done by `onSuccess` and `onFailure`.
        INVOKEINTERFACE_com_tencent_tddiag_upload_UploadManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(ctrlExecutor, GuardUtil.noCrash {
            val taskKey = generateTaskKey(task)
            when {
                // 任务已存在，跳过
                tasks.containsKey(taskKey) -> {
                    // Only deterministic pull keys can collide here. The listener gets -3.
                    LogUtil.i(TAG, "skip exist upload task id=$taskKey")
                    task.listener?.let { listener -> uiHandler.post { listener.onFailure(-3) } }
                }
                // 在短时间或者当天内执行过太多次上传，拒绝
                !shortTermLimiter.tryAcquire() || !dayLimiter.tryAcquire() -> {
                    // No record is saved and no permit is given back. The listener gets -1.
                    LogUtil.i(TAG, "out of rate limit id=$taskKey")
                    task.listener?.let { listener -> uiHandler.post { listener.onFailure(-1) } }
                }
                else -> {
                    task.taskKey = taskKey
                    tasks[taskKey] = task
                    // With a network, the task starts its first try at `retryCount` 1 and is
                    // persisted before the upload starts.
                    if (RequestUtil.isNetworkConnected(app)) {
                        task.retryCount = 1
                        // 记录任务
                        saveTask(taskKey, task)
                        // 执行上传
                        resumeUpload(task)
                    } else {
                        LogUtil.i(TAG, "can not upload due to no network")
                        // With a listener and no network, the task is dropped and reported as
                        // failure 1. Without a listener, it is persisted and `retryCount` is left
                        // unchanged until the next startup resumes it.
                        task.listener?.let { listener -> tasks.remove(taskKey); uiHandler.post { listener.onFailure(1) } }
                                ?: saveTask(taskKey, task) // 没有回调时保存任务，之后恢复上传
                    }
                }
            }
        })
    }

    companion object {
        private const val TAG = "tddiag.upMgr"

        /**
         * Only the starting size of the priority queue; the queue grows beyond it.
         */
        private const val WORK_QUEUE_INITIAL_CAPACITY = 11
        private const val FLUSH_WAIT_MILLIS = 500L
        private const val REQUEST_RETRY_LIMIT = 3
        /**
         * Size thresholds in bytes. 10 MiB is the largest zip sent in one request; larger zips are
         * split into 5 MiB parts.
         */
        private const val SIMPLE_UPLOAD_LIMIT = 10L * 1024 * 1024
        private const val PART_SIZE = 5L * 1024 * 1024

        private const val TASK_RETRY_LIMIT = 3
        private const val TASK_LIMIT = 5

        private const val SP_NAME = "tddiag_upload_task"

        private val threadId = AtomicInteger(0)

        private const val SRC_SIZE_LIMIT = 500L * 1024 * 1024
        private const val ZIP_SIZE_LIMIT = 100L * 1024 * 1024

        /**
         * A Future here marks a job that went through `submit`, which is how part uploads are
         * queued.
         */
        private fun isUploadPartTask(r: Runnable): Boolean = r is Future<*>

        @JvmStatic
        @HookCaller("execute")
        @ImplementedInterface(scope = Scope.ALL_SELF, value = ["java.util.concurrent.Executor"])
        @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
                "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
                "com.tencent.mobileqq.commonutils+", "com.tencent.qqlive.log.XLogger")
        /**
         * Gives ThreadHooker the first chance to run the runnable. When it returns false, the
         * runnable goes to the executor directly.
         */
        fun INVOKEINTERFACE_com_tencent_tddiag_upload_UploadManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_execute(executor: Executor,
                runnable: Runnable) {
            if (!ThreadHooker.execute(executor, runnable)) {
                executor.execute(runnable)
            }
        }

        @JvmStatic
        @HookCaller("commit")
        @ImplementedInterface(scope = Scope.ALL, value = ["android.content.SharedPreferences\$Editor"])
        @Skip("com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+",
                "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+")
        /**
         * On the main thread it applies instead of committing and returns true without knowing the
         * write result. If an exception is thrown, it is traced and the write falls back to
         * `commit`.
         */
        fun INVOKEINTERFACE_com_tencent_tddiag_upload_UploadManager_com_tencent_submarine_aoputil_CommonWeaver_commit(editor: SharedPreferences.Editor): Boolean {
            try {
                // 非主线程直接 commit，主线程改为 apply
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    return editor.commit()
                }
                Log.d("CommonWeaver", "hookSPEditCommit success")
                editor.apply()
                return true
            } catch (e: Exception) {
                SimpleTracer.throwOrTrace("CommonWeaver", "hookSPEditCommit", "", e)
                return editor.commit()
            }
        }

        @JvmStatic
        @HookCaller("submit")
        @ImplementedInterface(scope = Scope.ALL, value = ["java.util.concurrent.ExecutorService"])
        @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker",
                "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+",
                "com.tencent.mobileqq.commonutils+", "com.tencent.qqlive.log.XLogger")
        /**
         * Uses the Future from ThreadHooker when there is one. Otherwise it calls
         * `executor.submit`, whose FutureTask lets the queue comparator put the job first.
         */
        fun INVOKEVIRTUAL_com_tencent_tddiag_upload_UploadManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ThreadWeaver_submit(executor: ThreadPoolExecutor,
                runnable: Runnable): Future<*> {
            val future = ThreadHooker.submit(executor, runnable)
            if (future != null) {
                return future
            }
            return executor.submit(runnable)
        }
    }
}
