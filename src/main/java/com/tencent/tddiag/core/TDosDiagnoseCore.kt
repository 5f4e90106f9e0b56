/*
 * Holds the SDK's shared state after setup and routes its diagnostic work. Log flushes and a
 * delayed preference write run on one single-thread scheduled executor. Config fetches go through
 * ConfigManager, using a ClientInfo that setGuid builds. Log uploads run directly in the host
 * process and are broadcast to it from any other process. init must run before other calls,
 * because most fields are lateinit and getApplication throws until init has run.
 */
package com.tencent.tddiag.core

import android.app.Application
import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.os.Handler
import android.os.Looper
import com.tencent.tddiag.TDDiagConfig
import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.DeviceInfoAdapter
import com.tencent.tddiag.protocol.LogLevel
import com.tencent.tddiag.protocol.LoggerAdapter
import com.tencent.tddiag.protocol.UploadListener
import com.tencent.tddiag.protocol.UploadType
import com.tencent.tddiag.upload.UploadManager
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.GuardUtil
import com.tencent.tddiag.util.LogUtil
import com.tencent.tddiag.util.ProcessUtil
import com.tencent.tddiag.util.ReportUtil
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object TDosDiagnoseCore {

    private const val TAG = "tddiag.core"
    private const val BUGLY_APPID = "YOUR_BUGLY_APP_ID"
    private const val BUGLY_VERSION = "0.2.0"

    /**
     * Created in init and also passed to ConfigManager; having one thread means the tasks queued
     * here run one at a time, in the order they were submitted.
     */
    private lateinit var executor: ScheduledExecutorService
    private var application: Application? = null
    /**
     * Filled from config.appVersion and passed as the channel argument of every ClientInfo built
     * below.
     */
    private var channel: String? = null
    private lateinit var configManager: ConfigManager
    /**
     * Built only by setGuid, or by uploadLogInternal when it handles a type-3 task. After that,
     * sync and uploadLogInternal reuse it.
     */
    private lateinit var clientInfo: ClientInfo
    private lateinit var deviceInfoAdapter: DeviceInfoAdapter
    private lateinit var loggerAdapter: LoggerAdapter
    /**
     * Assigned only when init runs with host true. uploadLogInternal checks for the host process
     * before it uses this field.
     */
    private lateinit var uploadManager: UploadManager

    /**
     * flush刷新日志
     */
    fun asyncFlushLogInternal() {
        LogUtil.d(TAG, "flushLog")
        // The flush runs on the executor thread, so the caller returns at once and never sees the
        // failure.
        executor.execute {
            try {
                loggerAdapter.flushLog()
            } catch (e: Throwable) {
                // Rethrows on the main thread unless the debug switch reports false, so failures
                // surface while debugging and are only printed otherwise.
                if (GuardUtil.debug != false) {
                    // Posting the throw makes the main looper raise the original exception. The
                    // return skips the stack-trace print below.
                    Handler(Looper.getMainLooper()).post { throw e }
                    return@execute
                }
                e.printStackTrace()
            }
        }
    }

    fun getApplication(): Application {
        // Stays null until init has run, so this is the guard for every call that needs a Context.
        return application ?: throw IllegalStateException("must call TDDiag.initialize() first")
    }

    fun getDeviceInfoAdapter(): DeviceInfoAdapter {
        return deviceInfoAdapter
    }

    fun getUuid(): String {
        return Uuid.obtain(getApplication())
    }

    fun init(app: Application, config: TDDiagConfig, host: Boolean) {
        // The logger adapter is installed first so that the debug lines that follow already go
        // through it.
        LogUtil.setLoggerAdapter(config.loggerAdapter)
        LogUtil.d(TAG, "init host=$host")
        this.application = app
        ProcessUtil.setHostProcess(host)
        this.channel = config.appVersion
        this.loggerAdapter = config.loggerAdapter
        this.deviceInfoAdapter = config.deviceInfoAdapter
        // Each call makes a new executor and replaces the field. Tasks queued on the previous
        // executor stay on it.
        val executor = Executors.newSingleThreadScheduledExecutor()
        this.executor = executor
        configManager = ConfigManager(app, config.appId, config.appKey, executor)
        TDosDiagnoseBroadcastReceiver.register(app, host)
        // Only the host process gets an UploadManager and the delayed preference write.
        if (host) {
            uploadManager = UploadManager(app, config.appId, config.appKey, loggerAdapter)
            scheduleBuglyInit(app, executor)
        }
    }

    fun scheduleBuglyInit(context: Context, executor: ScheduledExecutorService) {
        // Ten seconds later, on the executor, this writes BUGLY_VERSION under the key BUGLY_APPID,
        // but only when the stored value differs. For example, a stored null leads to "0.2.0"
        // being written, and the next launch finds "0.2.0" and logs the skip.
        executor.schedule(Runnable {
            context.getSharedPreferences("BuglySdkInfos", MODE_PRIVATE).run {
                if (BUGLY_VERSION != getString(BUGLY_APPID, null)) {
                    LogUtil.d(TAG, "initBugly appid=${BUGLY_APPID}, version=${BUGLY_VERSION}")
                    edit().putString(BUGLY_APPID, BUGLY_VERSION).apply()
                } else {
                    LogUtil.i(TAG, "initBugly skip same version")
                }
            }
        }, 10, TimeUnit.SECONDS)
    }

    fun setColorLevelInternal(@LogLevel level: Int, broadcast: Boolean) {
        LogUtil.d(TAG, "setColorLevel $level")
        loggerAdapter.setColorLevel(level)
        // When broadcast is false, or the caller is not the host process, the level changes only
        // in this process.
        if (broadcast && ProcessUtil.isHostProcess()) {
            TDosDiagnoseBroadcastReceiver.broadcastColorLevel(getApplication(), level)
        }
    }

    /**
     * 必须在host进程调用
     */
    fun setGuid(guid: String) {
        LogUtil.d(TAG, "setGuid $guid")
        check(ProcessUtil.isHostProcess()) { "call on host process only" }
        // A repeated call with the same guid does nothing, which avoids a redundant config fetch.
        // An empty guid still replaces clientInfo but skips the update, so sync then returns
        // false.
        if (!::clientInfo.isInitialized || clientInfo.guid != guid) {
            ReportUtil.setGuid(guid)
            val application = getApplication()
            clientInfo = ClientInfo(application, guid, Uuid.obtain(application), deviceInfoAdapter, channel)
            if (guid.isNotEmpty()) {
                // Not forced, with source 0. sync uses source 1 by default and onPush uses source
                // 2.
                configManager.update(clientInfo, false, 0)
            }
        }
    }

    /**
     * Fetches the log config for the guid set by setGuid; false when no guid is set yet or the
     * fetch is skipped.
     */
    fun sync(force: Boolean, source: Int = 1): Boolean {
        LogUtil.d(TAG, "sync force=$force source=$source")
        if (!::clientInfo.isInitialized || clientInfo.guid.isNullOrEmpty()) {
            return false
        }
        return configManager.update(clientInfo, force, source)
    }

    /**
     * A diagnose push means new commands wait on the server: fetch the config at once.
     */
    fun onPush(data: String) {
        LogUtil.i(TAG, "onPush $data")
        // Forced, so a push always asks ConfigManager to fetch.
        sync(true, 2)
    }

    fun uploadLog(
        @UploadType uploadType: Int,
        taskId: Long = 0,
        startTimestamp: Long = 0,
        endTimestamp: Long = 0,
        extraPathList: List<String>? = null,
        label: String = "",
        summary: String? = null,
        extraInfo: String = "",
        listener: UploadListener? = null,
        saveSync: Boolean = false
    ) {
        val uploadTask = UploadTask().apply {
            this.uploadType = uploadType
            this.taskId = taskId
            this.startTimestamp = startTimestamp
            this.endTimestamp = endTimestamp
            this.extraPathList = extraPathList
            this.label = label
            this.summary = summary
            this.extraInfo = extraInfo
            this.listener = listener
        }
        if (!ProcessUtil.isHostProcess()) {
            // In a non-host process the task is handed to the host process by broadcast, and the
            // listener is never passed into the real upload.
            TDosDiagnoseBroadcastReceiver.broadcastUploadLog(getApplication(), uploadTask, saveSync)
            // With saveSync set, the calling thread blocks for 500 ms after the broadcast, and the
            // listener is not called.
            if (saveSync) Thread.sleep(500)
            else if (listener != null) {
                // 非host进程无法收到回调，在主线程直接回调
                LogUtil.e(TAG, "listener only available in host process", IllegalStateException("not host process"))
                // onStart and then onSuccess are posted to the main looper in that order, whatever
                // happens to the broadcast task in the host process.
                fun startCallback(listener: UploadListener) = { listener.onStart() }
                fun successCallback(listener: UploadListener) = { listener.onSuccess() }
                Handler(Looper.getMainLooper()).apply {
                    post(startCallback(listener))
                    post(successCallback(listener))
                }
            }
        } else {
            uploadLogInternal(uploadTask, saveSync)
        }
    }

    fun uploadLogInternal(task: UploadTask, saveSync: Boolean) {
        LogUtil.d(TAG, "uploadLogInternal sync=$saveSync")
        check(ProcessUtil.isHostProcess()) { "call on host process only" }
        // 类型3的任务不要求先设置guid
        if (task.uploadType != 3
                && (!::clientInfo.isInitialized || clientInfo.guid.isNullOrEmpty())) {
            LogUtil.e(TAG, "can not upload, call TDDiag.setUserId() first", IllegalStateException("guid not set"))
            return
        }
        // Reached only for a type-3 task before any setGuid call. It builds a ClientInfo with an
        // empty guid, and sync keeps returning false until setGuid gives a non-empty one.
        if (!::clientInfo.isInitialized) {
            val application = getApplication()
            clientInfo = ClientInfo(application, "", Uuid.obtain(application), deviceInfoAdapter, channel)
        }
        task.clientInfo = clientInfo
        // saveSync stores the task at once for the next start instead of uploading it now.
        if (saveSync) {
            uploadManager.saveSync(task)
        } else {
            uploadManager.upload(task)
        }
    }

    /**
     * Keeps a per-install UUID in the "tddiag_uuid" preferences and caches it for the life of the
     * process.
     */
    object Uuid {

        private lateinit var value: String

        fun obtain(application: Application): String {
            // On the first call this reads the "uuid" key. A missing value, or one stored with
            // another type (which throws ClassCastException), is replaced by a random UUID that
            // apply writes in the background. Later calls return the cached value without reading
            // the preferences again.
            if (!::value.isInitialized) {
                val sharedPreferences = application.getSharedPreferences("tddiag_uuid", MODE_PRIVATE)
                value = sharedPreferences.run {
                    try {
                        getString("uuid", null)
                    } catch (e: ClassCastException) {
                        null
                    }
                } ?: run {
                    val uuid = UUID.randomUUID().toString()
                    sharedPreferences.edit().run {
                        putString("uuid", uuid).apply()
                    }
                    uuid
                }
            }
            return value
        }
    }
}
