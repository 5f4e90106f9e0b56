/*
 * Keeps an in-memory list of PlayerRecordItem objects guarded by this object's monitor.
 * initPersisData prepends saved records when the async load returns, startNewVideo appends a
 * record and makes it current, and increasePlayTime adds seconds to that current record. After
 * each change, publishSums walks the whole list and posts the six launch, today and total figures,
 * and the last two also post the current vid with its duration. savePlayerRecords snapshots the
 * list under the lock and hands the copy to the data source.
 */
package com.tencent.submarine.android.component.playerwithui.recorder

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer
import com.tencent.submarine.basic.log.QQLiveLog
import java.util.Calendar

/**
 * 播放记录仓库: holds the play records (one per played video, duration in seconds), persisted
 * through [PlayerRecordDataSource], and publishes the play time and video count (VV) of this
 * launch, of today and in total.
 */
object PlayerRecordRepository {

    private const val TAG = "PlayerRecordRepository"

    /**
     * The video being recorded and how many seconds of it were played.
     */
    data class CurrentVideoInfo(val vid: String, val duration: Int)

    private val records = ArrayList<PlayerRecordItem>()

    private var currentRecord: PlayerRecordItem? = null

    val launchDurationLiveData = MutableLiveData(0)
    val launchVVLiveData = MutableLiveData(0)
    val todayDurationLiveData = MutableLiveData(0)
    val todayVVLiveData = MutableLiveData(0)
    val totalDurationLiveData = MutableLiveData(0)
    val totalVVLiveData = MutableLiveData(0)

    private val currentVideoDuration = MutableLiveData<CurrentVideoInfo>()
    val currentVideoDurationLiveData: LiveData<CurrentVideoInfo>
        get() = currentVideoDuration

    /**
     * Reads the saved records and puts them before the ones of this launch.
     */
    fun initPersisData() {
        PlayerRecordDataSource.getPlayerRecordAsync(Consumer { saved ->
            synchronized(this) {
                QQLiveLog.i(TAG, "initPersisData size=${saved?.size}")
                if (saved != null) {
                    // Inserting at index 0 keeps the saved records ahead of any added before the
                    // load finished; null entries are dropped.
                    records.addAll(0, saved.filterNotNull())
                }
                publishSums()
            }
        })
    }

    fun savePlayerRecords() {
        // The copy is taken under the lock, so the async save works on its own list rather than
        // the one startNewVideo appends to.
        val copy = synchronized(this) { ArrayList(records) }
        PlayerRecordDataSource.savePlayerRecordAsync(copy)
    }

    @Synchronized
    fun startNewVideo(record: PlayerRecordItem) {
        records.add(record)
        currentRecord = record
        publishSums()
        currentVideoDuration.postValue(CurrentVideoInfo(record.vid, record.duration))
    }

    @Synchronized
    fun increasePlayTime(seconds: Int) {
        // Before any startNewVideo there is no current record, and the seconds are dropped.
        val record = currentRecord ?: return
        record.duration += seconds
        publishSums()
        currentVideoDuration.postValue(CurrentVideoInfo(record.vid, record.duration))
    }

    private fun publishSums() {
        // launchId comes from the current record; with none yet, the launch sums stay 0.
        val launchId = currentRecord?.launchId
        // Midnight today in the default time zone, in milliseconds. Records are compared by
        // startTime, so one that began at 23:59 yesterday counts only in the totals, even if it
        // ran past midnight.
        val todayStart = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        var launchDuration = 0
        var launchVV = 0
        var todayDuration = 0
        var todayVV = 0
        var totalDuration = 0
        for (record in records) {
            totalDuration += record.duration
            if (record.startTime >= todayStart) {
                todayDuration += record.duration
                todayVV++
            }
            if (launchId != null && record.launchId == launchId) {
                launchDuration += record.duration
                launchVV++
            }
        }
        // postValue can be called from any thread; LiveData delivers the values on the main
        // thread.
        launchDurationLiveData.postValue(launchDuration)
        launchVVLiveData.postValue(launchVV)
        todayDurationLiveData.postValue(todayDuration)
        todayVVLiveData.postValue(todayVV)
        totalDurationLiveData.postValue(totalDuration)
        // The total count is the list size, so each record counts once whatever its duration.
        totalVVLiveData.postValue(records.size)
    }
}
