/*
 * Passes diagnostic commands between the processes of one app using broadcasts that stay inside
 * the package. Each companion `broadcast*` method builds an intent from an action and extras and
 * hands it to `send`. `send` limits delivery to this package and to receivers holding a permission
 * built from the package name. `register` must run in a process before that process can receive
 * anything; it installs one receiver per process with a filter chosen by the host flag.
 * `onReceive` then dispatches on the action: color levels apply in non-host processes, flush runs
 * everywhere, and JSON upload tasks run only in the host.
 */
package com.tencent.tddiag.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.google.gson.JsonSyntaxException
import com.tencent.tddiag.protocol.LogLevel
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.LogUtil
import com.tencent.tddiag.util.ProcessUtil
import com.tencent.tddiag.util.RequestUtil

import java.util.concurrent.atomic.AtomicBoolean

/**
 * 广播接收器，用于API接收动作
 *
 */
class TDosDiagnoseBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            ACTION_SET_COLOR_LEVEL -> {
                // Checks the process role again, on top of the action filter chosen in `register`.
                if (!ProcessUtil.isHostProcess()) {
                    // A missing extra yields 0 (UNKNOWN). That value falls outside the range check
                    // below, so the command is dropped.
                    val level = intent.getIntExtra(KEY_LEVEL, 0)
                    LogUtil.i(TAG, "onReceive setColorLevel $level")
                    // The accepted range is 1..7 inclusive, so a level of 0 or 8 is ignored.
                    // Passing false means the level is applied locally and not reported on.
                    if (level in LogLevel.VERBOSE..LogLevel.NONE) {
                        // 收到此命令只在本进程设置等级，不再上报
                        TDosDiagnoseCore.setColorLevelInternal(level, false)
                    }
                }
            }

            ACTION_FLUSH_LOG -> {
                // 刷盘命令支持所有进程响应
                TDosDiagnoseCore.asyncFlushLogInternal()
            }

            ACTION_UPLOAD_LOG -> {
                // Upload tasks are parsed and run only in the host process.
                if (ProcessUtil.isHostProcess()) {
                    val taskStr = intent.getStringExtra(KEY_TASK)
                    // If the extra is absent, saveSync defaults to false.
                    val saveSync = intent.getBooleanExtra(KEY_SAVE_SYNC, false)
                    LogUtil.i(TAG, "onReceive uploadLog $taskStr")
                    // If the task extra is absent, or the JSON decodes to null, nothing happens
                    // and nothing is logged beyond the line above.
                    taskStr?.run {
                        try {
                            RequestUtil.fromJson(this, UploadTask::class.java)?.run {
                                TDosDiagnoseCore.uploadLogInternal(this, saveSync)
                            }
                        } catch (e: JsonSyntaxException) {
                            // Malformed task JSON is logged and the upload is skipped. Other
                            // exception types are not caught here.
                            LogUtil.e(TAG, "parse task error", e)
                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val ACTION_SET_COLOR_LEVEL = "com.tencent.tddiag.ACTION_SET_COLOR_LEVEL"
        private const val ACTION_UPLOAD_LOG = "com.tencent.tddiag.ACTION_UPLOAD_LOG"
        private const val ACTION_FLUSH_LOG = "com.tencent.tddiag.ACTION_FLUSH_LOG"
        private const val KEY_LEVEL = "level"
        private const val KEY_TASK = "task"
        private const val KEY_SAVE_SYNC = "saveSync"
        /**
         * This is a suffix, not a full permission name. Both `register` and `send` prepend the
         * package name, e.g. "com.example.app.permission.TDOS_DIAGNOSE_BROADCAST", so the two must
         * stay in step.
         */
        private const val PERMISSION = ".permission.TDOS_DIAGNOSE_BROADCAST"
        private const val TAG = "tddiag.receiver"
        /**
         * Shared by the whole process. Only the first `register` call takes effect; later calls
         * are ignored even if they pass a different host flag.
         */
        private val isRegistered = AtomicBoolean(false)

        /**
         * 设置颜色日志等级的广播，其他进程会收到
         */
        fun broadcastColorLevel(context: Context, @LogLevel level: Int) {
            val intent = Intent(ACTION_SET_COLOR_LEVEL).putExtra(KEY_LEVEL, level)
            send(context, intent)
        }

        /**
         * 刷内存日志到文件的广播，所有进程会收到
         *
         */
        fun broadcastFlushLog(context: Context) {
            val intent = Intent(ACTION_FLUSH_LOG)
            send(context, intent)
        }

        /**
         * 上传日志文件的广播，只有主进程会收到
         */
        fun broadcastUploadLog(context: Context, task: UploadTask, saveSync: Boolean) {
            val intent = Intent(ACTION_UPLOAD_LOG)
                .putExtra(KEY_TASK, RequestUtil.toJson(task))
                .putExtra(KEY_SAVE_SYNC, saveSync)
            send(context, intent)
        }

        /**
         * 动态注册广播接收器
         */
        fun register(context: Context, host: Boolean) {
            if (isRegistered.compareAndSet(false, true)) {
                val filter = IntentFilter()
                filter.addAction(ACTION_FLUSH_LOG)
                // Every process listens for flush. The host adds upload and non-host processes add
                // color level, matching the process checks in `onReceive`.
                if (host) {
                    filter.addAction(ACTION_UPLOAD_LOG)
                } else {
                    filter.addAction(ACTION_SET_COLOR_LEVEL)
                }
                val permission = context.packageName + PERMISSION
                // A null scheduler makes `onReceive` run on the main thread.
                context.registerReceiver(TDosDiagnoseBroadcastReceiver(), filter, permission,
                    null)
            }
        }

        private fun send(context: Context, intent: Intent) {
            val pkgName = context.packageName
            val permission = pkgName + PERMISSION
            // Restricting the intent to this package keeps the broadcast from reaching other apps.
            // The permission argument further limits it to receivers that hold that permission.
            intent.setPackage(pkgName)
            context.sendBroadcast(intent, permission)
        }
    }
}
