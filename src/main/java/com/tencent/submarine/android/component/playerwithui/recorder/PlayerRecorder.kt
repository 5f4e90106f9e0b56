/*
 * Measures how long a player is actually playing video and feeds that time to
 * PlayerRecordRepository, and to LocalPlayRecordRepository when its toggle is on. attachPlayer
 * swaps in the current player on a background executor and, until recording has started, moves a
 * first-frame observer onto it through the main-thread handler. The first rendered frame calls
 * startRecord, which does its setup only once: it loads persisted data, schedules periodic saves,
 * creates a launch id and starts a one-second sampling task. attachPlayer and the sampling task
 * share player, isAd and isMainType under this object's monitor.
 */
package com.tencent.submarine.android.component.playerwithui.recorder

import android.annotation.SuppressLint

import androidx.lifecycle.Observer

import com.tencent.qqlive.utils.AppSwitchObserver
import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.qqlive.utils.StringUtils
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.tab.manager.TabManagerHelper
import com.tencent.submarine.business.tab.manager.ToggleConfigCache

import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object PlayerRecorder {
    @SuppressLint("StaticFieldLeak")
    @Volatile
    var player: PlayerWithUi? = null

    /**
     * Becomes true once in startRecord; after that attachPlayer stops moving the first-frame
     * observer between players.
     */
    private val hasInit = AtomicBoolean(false)

    @Volatile
    private lateinit var launchId: String

    private const val TAG = "PlayerRecorder"

    /**
     * Sampling period in milliseconds; each playing tick adds 1 to the play time, so play time
     * counts seconds.
     */
    private const val RECORD_ELAPSE = 1 * 1000L // 1s

    @Volatile
    private var flowId: String = ""

    @Volatile
    private var isAd = false

    @Volatile
    private var isMainType = false

    fun attachPlayer(playerWithUi: PlayerWithUi, isAd: Boolean = false, isMainType: Boolean = false) {
        if (ToggleConfigCache.isToggleOn("toggle_close_player_record")) {
            QQLiveLog.e(TAG, "attachPlayer close player record")
            return
        }

        SubmarineThreadManager.getInstance().getTaskExecutor().execute {
            QQLiveLog.i(TAG, "attachPlayer execute begin")
            synchronized(this) {
                if (!hasInit.get()) {
                    val oldPlayer = player
                    // LiveData observers are added and removed on the main thread, so the change
                    // is posted through the handler rather than made on this executor thread.
                    HandlerUtils.post {
                        oldPlayer?.liveDataGetter?.liveFirstFrameRendered?.removeObserver(firstFrameObserver)
                    }
                }

                player = playerWithUi
                PlayerRecorder.isAd = isAd
                PlayerRecorder.isMainType = isMainType
            }

            if (!hasInit.get()) {
                HandlerUtils.post {
                    playerWithUi.liveDataGetter?.liveFirstFrameRendered?.observeForever(firstFrameObserver)
                }
            }

            QQLiveLog.i(TAG, "attachPlayer execute end")
        }
    }

    /**
     * Only a true value starts recording, and the observer then detaches itself from the current
     * player.
     */
    private val firstFrameObserver = Observer(fun(renderedFirstFrame: Boolean) {
        if (renderedFirstFrame) {
            // 开始进行时长记录
            startRecord()

            // 取消监听
            removeObserver()
        }
    })

    private fun startRecord() {
        if (ToggleConfigCache.isToggleOn("toggle_close_player_record")) {
            QQLiveLog.e(TAG, "close player record")
            return
        }

        // compareAndSet lets only one caller run the setup, even if several players render a first
        // frame.
        if (hasInit.compareAndSet(false, true)) {
            // 初始化本地持久化数据
            PlayerRecordRepository.initPersisData()

            // 启动定时器，定时持久化到本地
            val elapse = TabManagerHelper.getConfigLong("config_player_record_elapse_second")

            QQLiveLog.i(TAG, "player record persist elapse=$elapse")
            // The configured value is in seconds and serves as both the initial delay and the
            // period of the save task.
            SubmarineThreadManager.getInstance().getScheduledExecutorService().scheduleAtFixedRate({
                PlayerRecordRepository.savePlayerRecords()
            }, elapse, elapse, TimeUnit.SECONDS)

            // 生成本次启动 ID
            launchId = UUID.randomUUID().toString()

            QQLiveLog.i(TAG, "launchId = $launchId")

            // 开启定时记录
            SubmarineThreadManager.getInstance().getScheduledExecutorService().scheduleAtFixedRate({
                // Taking the same lock as attachPlayer keeps the player and its isAd and
                // isMainType flags consistent for this tick.
                synchronized(this) {
                    val curPlayer = player

                    if (curPlayer == null) {
                        QQLiveLog.e(TAG, "scheduled no player")
                        return@scheduleAtFixedRate
                    }

                    val playFlowId = curPlayer.flowId
                    if (StringUtils.isEmpty(playFlowId)) {
                        QQLiveLog.e(TAG, "scheduled flowId is empty")
                        return@scheduleAtFixedRate
                    }

                    // A paused tick returns before flowId is updated, so resuming the same video
                    // keeps adding to its record.
                    if (!curPlayer.isPlayingVideo) {
                        return@scheduleAtFixedRate
                    }

                    // Five playing ticks with the same flow id add 5; a new flow id instead starts
                    // a record with the launch id, vid, current time and isAd.
                    if (playFlowId == flowId) { // 播放的视频，跟记录一致，累加
                        PlayerRecordRepository.increasePlayTime(1)

                        if (ToggleConfigCache.isToggleOn("toggle_local_play_record")) {
                            LocalPlayRecordRepository.increasePlayTime(1L)
                        }
                    } else { // 播放的视频，跟记录不一致(第一个)，切换
                        val curRecord = PlayerRecordItem(launchId, playFlowId, curPlayer.videoInfo.vid, System.currentTimeMillis(), isAd)
                        PlayerRecordRepository.startNewVideo(curRecord)

                        if (ToggleConfigCache.isToggleOn("toggle_local_play_record")) {
                            LocalPlayRecordRepository.startNewVideo(player, isAd, isMainType)
                        }
                    }

                    flowId = playFlowId
                }
            }, RECORD_ELAPSE, RECORD_ELAPSE, TimeUnit.MILLISECONDS)

            // Going to the background saves records at once instead of waiting for the periodic
            // save.
            AppSwitchObserver.register(frontBackgroundSwitchListener)
        }
    }

    private val frontBackgroundSwitchListener = object : AppSwitchObserver.IFrontBackgroundSwitchListener {
        override fun onSwitchBackground() {
            QQLiveLog.i(TAG, "onSwitchBackground")
            PlayerRecordRepository.savePlayerRecords()
        }

        override fun onSwitchFront() {
            QQLiveLog.i(TAG, "onSwitchFront")
        }
    }

    private fun removeObserver() {
        player?.liveDataGetter?.liveFirstFrameRendered?.removeObserver(firstFrameObserver)
    }
}
