/*
 * Gathers state around one playback to report player errors. Callers fill in the public
 * timestamps, lifecycle state and isActive, and feed status changes through setPlayerStatus.
 * onErrorInfo stamps the error time. For a nonzero error code it also files a caught-exception
 * report with device identifiers and triggers a log upload. In every non-null case it then sends a
 * quality event holding all tracked fields plus the network state, app switch times, preload
 * toggle and video info.
 */
package com.tencent.submarine.android.component.playerwithui.errorreport

import androidx.lifecycle.Lifecycle

import com.tencent.feedback.eup.CrashReport
import com.tencent.qqlive.utils.StringUtils
import com.tencent.submarine.android.component.player.api.Player
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo
import com.tencent.submarine.android.component.player.api.VideoInfo
import com.tencent.submarine.basic.basicapi.net.NetworkUtil
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.config.guid.GUIDManager
import com.tencent.submarine.business.proxy.IApp
import com.tencent.submarine.business.proxy.ProxyContainer
import com.tencent.submarine.business.qualityreport.QualityReport
import com.tencent.submarine.business.tab.manager.TabManagerHelper

class PlayStepTracker {
    companion object {
        const val TAG = "PlayStepTracker"

        const val UNKNOWN = "unknown"
        const val ERROR_CODE = "error_code"
        const val PLAYING_SOURCE = "playing_source"
        const val NETWORK_STATUS = "network_status"
        const val APP_FRONT_TIMESTAMP = "app_front_time"
        const val APP_BACKGROUND_TIMESTAMP = "app_back_time"
        const val ACTIVITY_STATE = "activity_state"
        const val PRELOAD_SWITCH = "preload_switch"
        const val IS_ACTIVE_PLAY = "playing_is_active"
        const val PRELOAD_TIMESTAMP = "playing_preload_time"
        const val LOAD_TIMESTAMP = "playing_load_time"
        const val READY_TIMESTAMP = "playing_ready_time"
        const val START_TIMESTAMP = "playing_start_time"
        const val ERROR_TIMESTAMP = "playing_error_time"
        const val BUFFER_BEGIN_TIMESTAMP = "playing_buffer_begin_time"
        const val BUFFER_END_TIMESTAMP = "playing_buffer_end_time"
        const val PLAY_STATE = "playing_state"
        const val DEFINITION = "playing_definition"
        const val CID = "playing_cid"
        const val VID = "playing_vid"
        const val TITLE = "playing_title"
    }

    /**
     * ON_ANY means no lifecycle event has been recorded yet.
     */
    var lifecycleState: Lifecycle.Event = Lifecycle.Event.ON_ANY
    val appStateTracker = AppStateTracker.instance
    var isActive = false
    /**
     * Each step timestamp stays 0 while that step has not happened.
     */
    var preloadTimestamp = 0L
    var loadingTimestamp = 0L
    var readyTimestamp = 0L
    var startTimestamp = 0L
    var errorTimestamp = 0L
    var bufferStartTimestamp = 0L
    var bufferEndTimestamp = 0L

    /**
     * Holds the last non-error status, so the report shows what the player was doing when the
     * error occurred.
     */
    private var playerStatus = Player.PlayerStatus.STATUS_UNKNOWN


    private fun reportCrash(errorCode: Int, playerErrorInfo: PlayerErrorInfo) {
        // Created only to carry the error code to the crash report; it is never thrown.
        val crashException = Throwable("播放错误：$errorCode")
        val qimei36 = DeviceUtil.getDeviceQIMEI36()
        val guid = GUIDManager.getInstance().getCurrentGUID()
        val extraMessage = playerErrorInfo.toString()
        CrashReport.handleCatchException(
            Thread.currentThread(),
            crashException,
            "qimei36 : $qimei36\nguid : $guid\n$extraMessage\n",
            null
        )
    }

    /**
     * Builds 20 string entries, which fit the initial capacity of 32 without a resize; for
     * example, with no video info, the definition, cid, vid and title entries are all "unknown".
     */
    private fun reportError(playerErrorInfo: PlayerErrorInfo, videoInfo: VideoInfo?) {
        //一次采集上报
        val reportMap = HashMap<String, String>(32)

        //error code
        reportMap[ERROR_CODE] = playerErrorInfo.what.toString()

        //error source
        if (StringUtils.isEmpty(playerErrorInfo.playSource)) {
            reportMap[PLAYING_SOURCE] = "UNKNOWN"
        } else {
            reportMap[PLAYING_SOURCE] = playerErrorInfo.playSource
        }

        //当前网络
        reportMap[NETWORK_STATUS] = NetworkUtil.getNetworkStateString()
        //应用回到前台的时间戳
        reportMap[APP_FRONT_TIMESTAMP] = appStateTracker.appSwitchFrontTimestamp.toString()
        //应用切换到后台的时间戳
        reportMap[APP_BACKGROUND_TIMESTAMP] = appStateTracker.appSwitchBackgroundTimestamp.toString()
        //Activity生命周期
        reportMap[ACTIVITY_STATE] = lifecycleState.toString()
        //预加载开关
        reportMap[PRELOAD_SWITCH] = TabManagerHelper.isToggleOn("toggle_preload_strategy").toString()

        //播放时，是否为当前播放项：true 当前播放项, false 潜在预加载项
        reportMap[IS_ACTIVE_PLAY] = isActive.toString()
        //预加载时间戳
        reportMap[PRELOAD_TIMESTAMP] = preloadTimestamp.toString()
        //loadVideo时间戳
        reportMap[LOAD_TIMESTAMP] = loadingTimestamp.toString()
        //准备就绪时间戳
        reportMap[READY_TIMESTAMP] = readyTimestamp.toString()
        //开始播放时间戳
        reportMap[START_TIMESTAMP] = startTimestamp.toString()
        //错误时间戳
        reportMap[ERROR_TIMESTAMP] = errorTimestamp.toString()
        //缓冲开始时间戳
        reportMap[BUFFER_BEGIN_TIMESTAMP] = bufferStartTimestamp.toString()
        //缓存结束时间戳
        reportMap[BUFFER_END_TIMESTAMP] = bufferEndTimestamp.toString()
        //播放状态
        reportMap[PLAY_STATE] = playerStatus.name

        //清晰度
        if (videoInfo?.currentDefinition?.eName != null) {
            // The safe-call check above guarantees that videoInfo and its current definition are
            // non-null here.
            reportMap[DEFINITION] = videoInfo.currentDefinition.eName
        } else {
            reportMap[DEFINITION] = UNKNOWN
        }
        //cid / vid / title
        if (videoInfo == null) {
            reportMap[CID] = UNKNOWN
            reportMap[VID] = UNKNOWN
            reportMap[TITLE] = UNKNOWN
        } else {
            // Values are copied from the video info as they are, without replacing empty ones.
            reportMap[CID] = videoInfo.cid
            reportMap[VID] = videoInfo.vid
            reportMap[TITLE] = videoInfo.title
        }

        //上报
        QQLiveLog.i(TAG, "reportError:$reportMap")
        // Sent under the event name "playing_error_report_android" together with the full map.
        QualityReport.reportQualityEvent("playing_error_report_android", reportMap)
    }

    /**
     * 播放器出错时触发日志收集
     */
    private fun uploadLog() {
        // No log is uploaded when no IApp implementation is registered.
        ProxyContainer.get(IApp::class.java)?.uploadLog("playErrorLog", "player error", false)
    }

    fun onErrorInfo(playerErrorInfo: PlayerErrorInfo?, videoInfo: VideoInfo?) {
        // A null error yields only a log line; no timestamp is set and nothing is reported.
        if (playerErrorInfo == null) {
            QQLiveLog.i(TAG, "onErrorInfo playerErrorInfo null")
            return
        }

        // Set before reporting so the error time appears in the quality event.
        errorTimestamp = System.currentTimeMillis()
        val errorCode = playerErrorInfo.what
        // A code of 0 skips the crash report and log upload, but the quality event is still sent.
        if (errorCode != 0) {
            reportCrash(errorCode, playerErrorInfo)
            uploadLog()
        }
        reportError(playerErrorInfo, videoInfo)
    }

    fun setPlayerStatus(playerStatus: Player.PlayerStatus) {
        // STATUS_ERROR is ignored, so the reported play state stays at the status before the
        // error; for example, PLAYING followed by ERROR reports PLAYING.
        if (playerStatus != Player.PlayerStatus.STATUS_ERROR) {
            this.playerStatus = playerStatus
        }
    }
}
