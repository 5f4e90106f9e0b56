/*
 * Tracks how long the current main, non-ad video has played and keeps one record of it in KV
 * storage. increasePlayTime adds to the duration and saves once when the total reaches the
 * minimum. After that, each pause reported by the observed player triggers another save.
 * startNewVideo chooses whether to reset, restart or keep the record and moves the status observer
 * to the new player. getLastPlayRecord and prefetchLastPlayRecord read the stored record once and
 * cache it.
 */
package com.tencent.submarine.android.component.playerwithui.recorder

import android.annotation.SuppressLint
import androidx.lifecycle.Observer
import com.tencent.qqlive.utils.HandlerUtils
import com.tencent.qqlive.utils.StringUtils
import com.tencent.submarine.android.component.player.api.Player
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.kvimpl.KV
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.tab.manager.TabManagerHelper

/**
 * 本地播放记录仓库辅助，大体的策略如下：
 * 1. 一次播放视频时间超过一定阈值，才进行播放记录
 * 2. 支持关于单个ugc或者剧集视频的播放记录的保存
 */
object LocalPlayRecordRepository {

    private const val TAG = "LocalPlayRecordRepository"

    private const val LOCAL_PLAY_RECORD_KEY = "local_play_record_key"

    /**
     * Once true, getLastPlayRecord returns the cached value without reading KV again.
     */
    @Volatile
    private var hasFetchLastPlayRecord = false

    @Volatile
    private var lastPlayRecord: LocalPlayRecord? = null

    /**
     * Live record for the current video; it is null for ads and non-main videos, which blocks
     * saving.
     */
    @Volatile
    private var localPlayRecord: LocalPlayRecord? = null

    @Volatile
    private var playDuration: Long = 0

    /**
     * The player whose status is observed; increasePlayTime also reads its current position from
     * it.
     */
    @SuppressLint("StaticFieldLeak")
    @Volatile
    private var player: PlayerWithUi? = null


    /**
     * Read once from config; a value of 0 or less falls back to 90.
     */
    private val minPlayDuration: Long by lazy {
        if (TabManagerHelper.getConfigLong("config_local_min_play_duration") > 0) {
            TabManagerHelper.getConfigLong("config_local_min_play_duration")
        } else {
            90
        }
    }

    fun clearLastPlayRecord() {
        if (KV.containsKey(LOCAL_PLAY_RECORD_KEY)) {
            KV.remove(LOCAL_PLAY_RECORD_KEY)
        }
    }

    fun getLastPlayRecord(): LocalPlayRecord? {
        if (hasFetchLastPlayRecord) {
            return lastPlayRecord
        }
        if (lastPlayRecord == null) {
            if (KV.containsKey(LOCAL_PLAY_RECORD_KEY)) {
                try {
                    lastPlayRecord = KV.getObjSync(LOCAL_PLAY_RECORD_KEY, LocalPlayRecord::class.java)
                    QQLiveLog.i(TAG, "prefetchLastPlayRecord $lastPlayRecord")
                } catch (e: Exception) {
                    QQLiveLog.e(TAG, "kv getObjectSync exception:$e")
                }
            }
        }
        // The flag is set even when the key is missing or the read threw, so later calls return
        // the cached null.
        hasFetchLastPlayRecord = true
        return lastPlayRecord
    }

    @Synchronized
    fun increasePlayTime(time: Long) {
        playDuration += time
        // A position of 0 keeps the earlier pos instead of overwriting it.
        val curPos = player?.getCurrentPos() ?: 0
        localPlayRecord?.let {
            it.pos = if (curPos != 0L) {
                curPos
            } else {
                localPlayRecord?.pos ?: 0
            }
        }
        // The save fires only when the total equals the minimum exactly; with a minimum of 90 and
        // steps of 30 it fires on the third call.
        if (playDuration == minPlayDuration) {
            // 第一次触发保存，后续触发会走Observer监听
            saveLocalPlayRecord()
        }
    }

    /**
     * 在后台线程预读取上一次保存的本地播放记录
     */
    fun prefetchLastPlayRecord() {
        QQLiveLog.i(TAG, "prefetchLastPlayRecord begin")
        if (KV.containsKey(LOCAL_PLAY_RECORD_KEY)) {
            // 这里有阻塞行为，从KV读取
            SubmarineThreadManager.getInstance().execComputationalTask {
                try {
                    lastPlayRecord = KV.getObjSync(LOCAL_PLAY_RECORD_KEY, LocalPlayRecord::class.java)
                    // On an exception the flag stays false, so getLastPlayRecord will try the read
                    // again.
                    hasFetchLastPlayRecord = true
                    QQLiveLog.i(TAG, "prefetchLastPlayRecord $lastPlayRecord")
                } catch (e: Exception) {
                    QQLiveLog.e(TAG, "kv getObjectSync exception:$e")
                }
            }
        } else {
            hasFetchLastPlayRecord = true
        }
    }

    /**
     * 保存本地对应的视频播放的播放记录，本次播放时长达到最小播放时长才进行播放记录
     */
    @Synchronized
    fun saveLocalPlayRecord() {
        QQLiveLog.i(TAG, "saveLocalPlayRecord begin")
        val curDuration = playDuration
        if (localPlayRecord == null) {
            QQLiveLog.i(TAG, "saveLocalPlayRecord null")
            return
        }
        if (curDuration < minPlayDuration) {
            QQLiveLog.i(TAG, "saveLocalPlayRecord cur:$curDuration < MIN:$minPlayDuration")
            return
        }
        val tempRecord = localPlayRecord
        tempRecord?.duration = playDuration
        if (!isValidVideoRecord(tempRecord)) {
            return
        }
        // A copy is handed to the background thread, so later changes to the live record cannot
        // alter the write.
        val saveRecord = LocalPlayRecord(tempRecord?.cid, tempRecord?.vid, tempRecord?.pos ?: 0L, tempRecord?.duration ?: 0L)
        SubmarineThreadManager.getInstance().postHandlerThread { doSaveLocalPlayRecord(saveRecord) }
    }

    private fun doSaveLocalPlayRecord(localRecord: LocalPlayRecord) {
        QQLiveLog.i(TAG, "doSaveLocalPlayRecord begin")
        // The record is checked again on the background thread before it is written.
        if (isValidVideoRecord(localRecord)) {
            QQLiveLog.i(TAG, "doSaveLocalPlayRecord $localRecord")
            KV.putObjSync(LOCAL_PLAY_RECORD_KEY, localRecord)
        }
    }

    @Synchronized
    fun startNewVideo(p: PlayerWithUi?, isAd: Boolean, isMainType: Boolean) {
        QQLiveLog.i(TAG, "startNewVideo")
        if (p == null) {
            return
        }
        if (isAd || !isMainType) {
            // 广告或非主类型视频，清空记录
            playDuration = 0
            localPlayRecord = null
        } else if (isDiffVideo(p)) {
            playDuration = 0
            localPlayRecord = LocalPlayRecord(p.videoInfo.cid, p.videoInfo.vid, p.currentPos, 0L)
        } else {
            // Same video or same cid: the duration keeps adding up and only the vid is updated.
            val vid = p.videoInfo?.vid
            if (!StringUtils.isEmpty(vid)) {
                localPlayRecord?.let {
                    it.vid = vid
                }
            }
        }
        // 更新观察的目标对象
        observePlayerStatus(p)
    }

    private val playerStatusObserver: (Player.PlayerStatus) -> Unit = {
        if (Player.PlayerStatus.STATUS_PAUSED == it) {
            saveLocalPlayRecord()
        }
    }

    // 同一个Observer实例，保证之后能够取消观察
    private val livePlayerStatusObserver = Observer<Player.PlayerStatus> { status -> playerStatusObserver.invoke(status) }

    private fun observePlayerStatus(p: PlayerWithUi) {
        // Skips if this player is already observed; otherwise the shared observer moves from the
        // old player to the new one, so only one player's pauses trigger saves.
        HandlerUtils.post(Runnable {
            if (player == p) {
                return@Runnable
            }
            if (null != player) {
                // 如果player存在的话，说明已经存在观察，需要取消
                player?.getLiveDataGetter()?.getLivePlayerStatus()?.removeObserver(livePlayerStatusObserver)
            }
            player = p
            // 开始新的观察
            p.getLiveDataGetter().getLivePlayerStatus().observeForever(livePlayerStatusObserver)
        })
    }

    /**
     * Example: stored cid A, vid 1; a new video with cid A, vid 2 shares the cid, so it is not
     * treated as different.
     */
    private fun isDiffVideo(p: PlayerWithUi): Boolean {
        return localPlayRecord == null ||
            (p.videoInfo?.vid != localPlayRecord?.vid && p.videoInfo.cid != localPlayRecord?.cid)
    }

    private fun isValidVideoRecord(record: LocalPlayRecord?): Boolean {
        // cid或者vid必须存在，同时视频的播放时长必须达到
        if (record == null ||
            (StringUtils.isEmpty(record.vid) && StringUtils.isEmpty(record.cid)) ||
            record.duration < minPlayDuration
        ) {
            QQLiveLog.w(TAG, "invalid record $record")
            return false
        }
        return true
    }
}
