/*
 * Keeps per-device diagnostic log settings in sync with a server and acts on the commands it
 * returns. update uses a stored next-check time to decide whether to fetch, then fetches on the
 * executor and routes the reply to onUpdateSuccess or onUpdateFailure, which both move that time
 * forward. On success, a color command sets the color level and is saved so loadColorInfo can
 * restore it at construction. Pull-log commands become upload tasks, and the handled task ids are
 * reported back. All stored keys except the color info carry the client guid as a suffix.
 */
package com.tencent.tddiag.core

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import com.google.gson.JsonSyntaxException
import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.ColorCmdDetail
import com.tencent.tddiag.protocol.ColorInfo
import com.tencent.tddiag.protocol.ColorLogCmdInfo
import com.tencent.tddiag.protocol.PullLogCmdInfo
import com.tencent.tddiag.protocol.PullLogInfo
import com.tencent.tddiag.protocol.RspGetLogConfig
import com.tencent.tddiag.upload.UploadTask
import com.tencent.tddiag.util.GuardUtil
import com.tencent.tddiag.util.LogUtil
import com.tencent.tddiag.util.ProcessUtil
import com.tencent.tddiag.util.ReportUtil
import com.tencent.tddiag.util.RequestUtil
import java.io.IOException
import java.util.concurrent.Executor

class ConfigManager(
    private val app: Application,
    private val appId: String,
    private val appKey: String,
    private val executor: Executor
) {

    companion object {
        private const val TAG = "tddiag.cfgMgr"
        private const val SP_NAME = "tddiag_config_record"
        private const val KEY_VERSION = "version"
        private const val KEY_COLOR_INFO = "colorInfo"
        private const val KEY_LOG_INFO = "logInfo"
        private const val KEY_NEXT_CHECK = "next_check"
        private const val PULL_LOG_CMD_LIMIT = 5 // 最多同时处理5条捞日志指令
    }

    /**
     * Lazy, so the preferences file is first opened on whichever thread touches it first, usually
     * the executor.
     */
    private val sp: SharedPreferences by lazy {
        app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Sent with every getLogConfig request. It is set by loadColorInfo and handleOnUpdateColorCmd
     * and cleared on reset or expiry.
     */
    private var isColored = false

    /**
     * Restoring the saved color level runs off the constructing thread. An update queued right
     * after construction runs after it only if the executor keeps order.
     */
    init {
        executor.execute(GuardUtil.noCrash {
            loadColorInfo()
        })
    }

    /**
     * Returns the task id to acknowledge, or null when there is nothing to report. A reset returns
     * null, while an expired command is still acknowledged.
     */
    private fun handleOnUpdateColorCmd(info: ColorInfo?): ColorLogCmdInfo? {
        if (info != null) {
            val resetColorLevel = info.resetColorLevel
            if (resetColorLevel) {
                LogUtil.i(TAG, "onUpdate reset color level")
                isColored = false
                sp.edit().remove(KEY_COLOR_INFO).apply()
                return null
            }

            val colorCmdDetail = info.colorCmd
            if (colorCmdDetail != null) {
                // Both values come from RequestUtil's server time. The stored end time is checked
                // again in loadColorInfo after a restart.
                if (colorCmdDetail.endTimestamp > RequestUtil.serverTime) {
                    LogUtil.i(TAG, "onUpdate colorCmd level=${colorCmdDetail.level}")
                    isColored = true
                    TDosDiagnoseCore.setColorLevelInternal(colorCmdDetail.level, true)
                    val colorCmdDetailJson = RequestUtil.toJson(colorCmdDetail)
                    sp.edit().putString(KEY_COLOR_INFO, colorCmdDetailJson).apply()
                } else {
                    LogUtil.i(TAG, "onUpdate colorCmd expired")
                    isColored = false
                    sp.edit().remove(KEY_COLOR_INFO).apply()
                }
                return ColorLogCmdInfo(colorCmdDetail.taskId)
            }
        }
        return null
    }

    /**
     * Returns one reply entry per command in the response, or null when the response has no
     * commands.
     */
    private fun handleOnUpdateLogCmd(guid: String, info: PullLogInfo?): List<PullLogCmdInfo>? {
        if (info != null && info.cmdInfos != null && !info.cmdInfos.isNullOrEmpty()) {
            LogUtil.i(TAG, "onUpdate logCmd size=${info.cmdInfos!!.size}")
            val handledSet = loadLogInfos(guid)
            val newSet = HashSet<String>()
            val replyCmdInfos = arrayListOf<PullLogCmdInfo>()
            info.cmdInfos!!.forEachIndexed { index, pullLogCmdDetail ->
                val id = pullLogCmdDetail.taskId.toString()

                // Commands at index 5 and later are not uploaded, but they still reach the handled
                // set and the reply below. A later response with the same ids will therefore skip
                // them as handled.
                if (index >= PULL_LOG_CMD_LIMIT) {
                    LogUtil.i(TAG, "out of limit id=$id")
                } else {
                    if (handledSet.contains(id)) {
                        LogUtil.i(TAG, "skip handled id=$id")
                    } else {
                        LogUtil.i(TAG, "upload by pull id=$id")
                        // This changes the command object in place, so the extended end time is
                        // what the upload task receives.
                        pullLogCmdDetail.endTimestamp += 1 * 3600 // 结束时间加1小时
                        // 加入到上传队列
                        val uploadTask = UploadTask()
                        uploadTask.uploadType = 1
                        uploadTask.taskId = pullLogCmdDetail.taskId
                        uploadTask.startTimestamp = pullLogCmdDetail.startTimestamp
                        uploadTask.endTimestamp = pullLogCmdDetail.endTimestamp
                        uploadTask.extraPathList = pullLogCmdDetail.pathList
                        TDosDiagnoseCore.uploadLogInternal(uploadTask, false)
                    }
                }
                newSet.add(id)

                replyCmdInfos.add(PullLogCmdInfo(pullLogCmdDetail.taskId))
            }
            // The saved set is replaced, not merged. Ids missing from this response are forgotten,
            // and they would be uploaded again if they returned.
            sp.edit().putStringSet("${KEY_LOG_INFO}_$guid", newSet).apply()
            return replyCmdInfos
        }
        return null
    }

    /**
     * A saved color command is reapplied only while its end time is still ahead of the server
     * time. An expired entry, or one that cannot be parsed, is deleted so it is not tried again.
     */
    private fun loadColorInfo() {
        LogUtil.i(TAG, "load color info")
        try {
            val json = sp.getString(KEY_COLOR_INFO, null) ?: return
            val info = RequestUtil.fromJson(json, ColorCmdDetail::class.java)
            if (info.endTimestamp > RequestUtil.serverTime) {
                LogUtil.i(TAG, "set color level=${info.level}")
                isColored = true
                TDosDiagnoseCore.setColorLevelInternal(info.level, false)

                // 上报灰度生效
                if (ProcessUtil.isHostProcess()) {
                    ReportUtil.reportAtta(544, mapOf("status" to 1))
                }
            } else {
                LogUtil.i(TAG, "no valid color info")
                sp.edit().remove(KEY_COLOR_INFO).apply()
            }
        } catch (e: ClassCastException) {
            LogUtil.e(TAG, "parse colorInfo error", e)
            sp.edit().remove(KEY_COLOR_INFO).apply()
        } catch (e: JsonSyntaxException) {
            LogUtil.e(TAG, "parse colorInfo error", e)
            sp.edit().remove(KEY_COLOR_INFO).apply()
        }
    }

    /**
     * Always returns a new mutable copy. A wrongly typed value is deleted and treated as empty.
     */
    private fun loadLogInfos(guid: String): Set<String> {
        LogUtil.i(TAG, "load log infos")
        val set = HashSet<String>()
        try {
            sp.getStringSet("${KEY_LOG_INFO}_$guid", null)?.let {
                set.addAll(it)
            }
        } catch (e: ClassCastException) {
            LogUtil.e(TAG, "parse logInfo error", e)
            sp.edit().remove("${KEY_LOG_INFO}_$guid").apply()
        }
        return set
    }

    /**
     * The type argument is 1 for an IO error, 2 for a non-zero response code and 3 for a parse
     * error, as passed by update.
     */
    private fun onUpdateFailure(type: Int, clientInfo: ClientInfo, cost: Long, source: Int, errMsg: String) {
        LogUtil.i(TAG, "update fail")
        // With next check at now + 3600, a non-forced update is skipped for the next hour. For
        // example, at server time 50000 next check becomes 53600, and update skips until the
        // server time passes 53600.
        sp.edit().putLong(KEY_NEXT_CHECK + "_" + clientInfo.guid,
            RequestUtil.serverTime + 3600
        ).apply()

        ReportUtil.reportAtta(512, mapOf(
            "status" to 0,
            "cost" to cost,
            "source" to source,
            "extra1" to type,
            "extra2" to 0,
            "extra3" to 0,
            "extra4" to RequestUtil.cutTo(errMsg, 500)
        ))
    }

    /**
     * The version and the next check time are saved before any command is handled. The status
     * report then runs on the same executor thread.
     */
    private fun onUpdateSuccess(rspGetLogConfig: RspGetLogConfig, clientInfo: ClientInfo, cost: Long, source: Int) {
        sp.edit()
            .putString(KEY_VERSION + "_" + clientInfo.guid, rspGetLogConfig.version)
            .putLong(KEY_NEXT_CHECK + "_" + clientInfo.guid, rspGetLogConfig.serverTime + rspGetLogConfig.reqInterval)
            .apply()

        val colorInfo = handleOnUpdateColorCmd(rspGetLogConfig.colorInfo)
        val logInfos = handleOnUpdateLogCmd(clientInfo.guid.orEmpty(), rspGetLogConfig.pullLogInfo)
        LogUtil.i(TAG, "update success color=${colorInfo != null} log=${logInfos != null}")
        if (colorInfo != null || logInfos != null) {
            // The result is ignored, so a failed status report is not retried here. Pull-log ids
            // are already marked handled.
            ConfigHelper.updateLogConfigStatus(appId, appKey, clientInfo, colorInfo, logInfos)
        }

        // 如果服务时间大于0，则设置公用服务时间
        val serverTime = rspGetLogConfig.serverTime
        // The shared server time changes only after the commands are handled.
        // handleOnUpdateColorCmd therefore compared expiry against the previous server time.
        if (serverTime > 0) {
            LogUtil.i(TAG, "setServerTime $serverTime")
            RequestUtil.setServerTime(serverTime)
        }

        ReportUtil.reportAtta(512, mapOf(
            "status" to 1,
            "cost" to cost,
            "source" to source,
            "extra1" to 0,
            "extra2" to if (colorInfo != null) 1 else 0,
            "extra3" to (logInfos?.size ?: 0)
        ))
    }

    /**
     * Returns false only when the update is skipped. Otherwise it returns true once the fetch is
     * queued, not once it succeeds. force bypasses the interval check.
     */
    fun update(clientInfo: ClientInfo, force: Boolean, source: Int): Boolean {
        val shouldSkip = if (force) {
            false
        } else {
            // A missing or wrongly typed value gives 0. When the server time is positive, this
            // never causes a skip, because 0 is already in the past.
            val updateInterval = try {
                sp.getLong(KEY_NEXT_CHECK + "_" + clientInfo.guid, 0)
            } catch (e: ClassCastException) {
                0L
            }
            // Skips only when the next check is no more than one day ahead. With next check
            // 100000, server time 50000 skips, 10000 does not (more than a day ahead), and 120000
            // does not (already past).
            val serverTime = RequestUtil.serverTime
            // 距下次检查不足一天时跳过
            updateInterval - 86400 <= serverTime &&
                    updateInterval >= serverTime
        }

        if (shouldSkip) {
            LogUtil.i(TAG, "skip update due to interval too short")
            return false
        }

        // The elapsed-time clock is read before queueing, so the reported cost includes time
        // waiting in the executor.
        val startTime = SystemClock.elapsedRealtime()
        executor.execute(GuardUtil.noCrash {
            if (!RequestUtil.isNetworkConnected(app)) {
                LogUtil.i(TAG, "skip update due to no network")
            } else {
                // "0" is sent when no version has been stored for this guid yet.
                val version = try {
                    sp.getString(KEY_VERSION + "_" + clientInfo.guid, "0")!!
                } catch (e: ClassCastException) {
                    "0"
                }
                LogUtil.i(TAG, "update version=$version")
                try {
                    val rspGetLogConfig = ConfigHelper.getLogConfig(appId, appKey, clientInfo, isColored, version)
                    val cost = SystemClock.elapsedRealtime() - startTime
                    // Only code 0 counts as success. Any other code is a failure, and its code and
                    // message are reported.
                    if (rspGetLogConfig.code == 0) {
                        onUpdateSuccess(rspGetLogConfig, clientInfo, cost, source)
                    } else {
                        onUpdateFailure(2, clientInfo, cost, source, "${rspGetLogConfig.code} ${rspGetLogConfig.msg}")
                    }
                } catch (e: IOException) {
                    LogUtil.e(TAG, "getLogConfig error", e)
                    val cost = SystemClock.elapsedRealtime() - startTime
                    onUpdateFailure(1, clientInfo, cost, source, e.toString())
                } catch (e: JsonSyntaxException) {
                    LogUtil.e(TAG, "getLogConfig error", e)
                    val cost = SystemClock.elapsedRealtime() - startTime
                    onUpdateFailure(3, clientInfo, cost, source, e.toString())
                }
            }
        })
        return true
    }
}
