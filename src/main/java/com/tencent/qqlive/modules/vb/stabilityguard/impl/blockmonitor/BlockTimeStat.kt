/*
 * Tracks how long the process stays in the foreground and how much of that time is spent blocked,
 * and turns the two into a figure of blocked seconds per foreground hour. Callers report blocks
 * through onBLocked and switches through onForeground and onBackground. Each switch to background
 * adds the finished session to the total, stores this process's figure through a lazily created
 * ProcessSequence, and logs a summary of all stored processes. The save and the log both run on
 * MonitorExecutor's single thread.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.blockmonitor

import android.content.Context
import android.os.Process
import android.os.SystemClock
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class BlockTimeStat(var context: Context, var name: String, var maxLaunch: Int) {

    /**
     * Starts at construction time, so a new instance assumes the process is already in the
     * foreground, matching isForeground starting as true.
     */
    @Volatile
    private var foregroundStart = SystemClock.elapsedRealtime()
    @Volatile
    private var foregroundEnd = 0L
    /**
     * Both totals only grow for the life of this object; reset() moves the session start and end
     * but never clears them.
     */
    @Volatile
    private var totalForegroundTime = 0L
    @Volatile
    private var totalBlockTime = 0L

    private var processSequence: ProcessSequence? = null
    @Volatile
    private var isForeground = true

    /**
     * 计算本次前台时长
     */
    private fun calcCurrentForegroundTime() {
        val time = foregroundEnd - foregroundStart
        // Drops zero or negative spans and any span of six hours or more, so such a session adds
        // nothing to the total.
        if (time > 0 && time < Companion.MAX_FORE_GROUND_VALID_TIME) {
            totalForegroundTime += time
        }
    }

    /**
     * 输出卡顿时长日志（总卡顿时长、总前台时长、卡顿时长/每小时）
     */
    private fun dumpLog() {
        // Queued after the save task from saveTimes, so on the single monitor thread the stored
        // entry is written before this summary reads it back.
        MonitorExecutor.execute(Runnable {
            kotlin.runCatching {
                val json = JSONObject()
                json.put("pid",Process.myPid())
                json.put("block_time",getAllBlockStat())
                SGLogger.e("BlockWatchDog", json.toString())
            }.onFailure { e->  }


        })
    }

    /**
     * 获取本次前台卡顿统计，字符串数据格式 卡顿时长/每小时#卡顿时长(秒)-前台时长(小时)
     */
    private fun getCurrentBlockStat(): String {
        kotlin.runCatching {
            val buffer = StringBuilder()
            val foreGround: Long = getTotalForegroundTime()
            var foreGroundHour = 0.0f
            var blockSeconds = 0.0f
            var blockPerHour = 0.0f
            // Example: 7,200,000 ms in the foreground and 3,000 ms blocked give 2.0 hours, 3.0
            // seconds and 1.5 per hour, formatted as 1.5#3.0-2.0; with no foreground time the
            // result is 0.0#0.0-0.0.
            if (foreGround > 0) {
                foreGroundHour = foreGround.toFloat() / ONE_HOURS
                blockSeconds = totalBlockTime.toFloat() / ONE_SECONDS
                blockPerHour = blockSeconds / foreGroundHour
            }
            buffer.append(blockPerHour).append('#').append(blockSeconds).append('-').append(foreGroundHour)
            return buffer.toString()
        }.onFailure { t ->
            SGLogger.e("CrashWatchDog", t, t.message)
        }
        return ""
    }

    /**
     * 获取当前前台总时长
     *
     * @return 前台时长ms
     */
    private fun getTotalForegroundTime(): Long {
        var totalForegroundTime = 0L
        // While in the foreground the running session is not yet in the total, so the time from
        // foregroundStart to now is added.
        totalForegroundTime = if (isForeground) {
            // 本次前台时间+总前台时间
            this.totalForegroundTime + (SystemClock.elapsedRealtime() - foregroundStart)
        } else {
            this.totalForegroundTime
        }
        return totalForegroundTime
    }

    @Synchronized
    private fun obtainProcessSequence(): ProcessSequence {
        // Created on first use because the constructor reads the stored file; the lock stops two
        // threads from building two instances.
        if (processSequence == null) {
            processSequence = ProcessSequence(context,name,maxLaunch)
        }
        return processSequence!!
    }

    private fun reset() {
        foregroundStart = SystemClock.elapsedRealtime()
        foregroundEnd = foregroundStart
    }

    /**
     * The stat is computed on the caller; only the write runs on the single monitor thread.
     */
    private fun saveTimes() {
        // Evaluated here, before onBackground calls reset() and before a later onForeground can
        // set isForeground again, so the figure describes the session that just ended.
        val stat = getCurrentBlockStat()
        MonitorExecutor.execute(Runnable {
            obtainProcessSequence().putData(stat)
        })
    }

    /**
     * 获取总卡顿数据，各进程的卡顿秒数与前台小时数分别相加后计算总的卡顿时长/小时
     * 数据格式 kv组，key值进程id，value值 卡顿时长/每小时#卡顿时长(秒)-前台时长(小时)，单项间使用|分割，开头为total汇总项
     */
    fun getAllBlockStat():String{
        kotlin.runCatching {
            // Refreshes this process's entry first, so the summary includes the current figure.
            obtainProcessSequence().putData(getCurrentBlockStat())
            val data: CopyOnWriteArrayList<ProcessSequence.ProcessItem> = obtainProcessSequence().getData()
            val buffer = java.lang.StringBuilder()
            var timeTotal =  0.0f
            var blockTotal =  0.0f
            // Walks from newest to oldest, so the output lists the latest entry first; a separator
            // follows every entry except the oldest one.
            for (i in data.size - 1 downTo 0) {
                val t = data[i]
                val pid = t.pid
                val item = t.item
                buffer.append(pid).append('=').append(item)
                if (i > 0) {
                    buffer.append('|')
                }
                // Malformed entries still appear in the output but add nothing to the totals.
                val items = item?.split("#")
                if (items == null || items.size != 2) {
                    continue
                }
                val blocks =
                    items[1]?.split("-")
                if (blocks!!.size != 2) {
                    continue
                }
                // timeTotal sums the block-seconds field and blockTotal sums the foreground-hours
                // field, so the head is blocked seconds per foreground hour; for example,
                // 1.5#3.0-2.0 and 1.0#1.0-1.0 give total=1.3333334#4.0-3.0|.
                timeTotal += blocks[0]?.toFloat()!!
                blockTotal += blocks[1]?.toFloat()!!
            }
            val head = "total=" + (if (blockTotal > 0) timeTotal / blockTotal else 0.0f) + "#" + timeTotal + "-" + blockTotal + "|"
            buffer.insert(0, head)
            val allBlockStat = buffer.toString()
            SGLogger.e("BlockWatchDog", "AllBlockStat:$allBlockStat")
            return allBlockStat
        }.onFailure { t->
            SGLogger.e("BlockWatchDog", t, t.message)
        }
        return ""
    }

    fun onBLocked(blockTime: Long) {
        // Added whether or not the process is currently in the foreground.
        totalBlockTime += blockTime
    }

    fun onBackground() {
        // Cleared before the session is folded into the total, so getTotalForegroundTime does not
        // count the ended session a second time when saveTimes runs.
        isForeground = false
        foregroundEnd = SystemClock.elapsedRealtime()
        calcCurrentForegroundTime()
        saveTimes()
        dumpLog()
        reset()
    }

    fun onForeground() {
        isForeground = true
        // Only the start is set; foregroundEnd keeps the value reset() gave it until the next
        // onBackground.
        foregroundStart = SystemClock.elapsedRealtime()
    }

    companion object {
        //6小时最大前台时长
        private const val MAX_FORE_GROUND_VALID_TIME = (6 * 60 * 60 * 1000.toLong()).toLong()
        private const val ONE_HOURS = (60 * 60 * 1000).toLong();
        private const val ONE_SECONDS = 1000L;
    }

}
