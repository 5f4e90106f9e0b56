/*
 * Keeps a short list of per-process text entries, at most one updated per pid, stored as a JSON
 * array of pid/item objects in a file under the app's files directory. The constructor loads that
 * file into memory. putData then updates or appends the calling process's entry, drops the oldest
 * entries beyond maxLaunch and rewrites the whole file. The write happens at once when sync is
 * set, otherwise on MonitorExecutor's thread.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.blockmonitor

import android.content.Context
import android.os.Process
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger
import com.tencent.qqlive.modules.vb.stabilityguard.impl.utils.IOUtils
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList

class ProcessSequence(var context: Context, var name: String, var maxLaunch: Int, var sync: Boolean = false){
    companion object{
        const val TAG = "ProcessSequence"
    }

    data class ProcessItem(var pid:String?,var item:String?) : Serializable
    /**
     * Ordered oldest first; index 0 is the entry removed first when trimming.
     */
    private val sequence: CopyOnWriteArrayList<ProcessItem> = CopyOnWriteArrayList<ProcessItem>()
    private var path: String

    init{
        path = context.filesDir.absolutePath+File.separator+ FILE_DIR+File.separator+name
        initData()
    }

    /**
     * Returns the live list, not a copy, so callers see later updates, and CopyOnWriteArrayList
     * lets them iterate while putData changes it.
     */
    fun getData(): CopyOnWriteArrayList<ProcessItem> {
        return sequence
    }

    private fun getString(): String? {
        return IOUtils.readFilesAsString(path)
    }

    /**
     * 初始化，读文件，拼装到内存
     */
    private fun initData() {
        kotlin.runCatching {
            val data = getString()
            // A missing or empty file leaves the list empty.
            if (data == null || data.isEmpty()) {
                return
            }
            val jsonArray = JSONArray(data)
            val length = jsonArray.length()
            for (i in 0 until length) {
                // Elements that are not objects are skipped, and optString turns a missing key
                // into an empty string rather than null.
                val jsonObject = jsonArray.optJSONObject(i)
                val pid = jsonObject?.optString(PID_KEY)
                val item = jsonObject?.optString(ITEM_KEY)
                if (pid != null && item != null) {
                    val processItem = ProcessItem(pid, item)
                    sequence.add(processItem)
                }
            }
        }.onFailure { t->
            SGLogger.e(TAG,t,t.message)
        }
    }

    private fun obtainItem(pid: String): ProcessItem? {
        // Searches from the newest end, so if the same pid appears more than once, the most recent
        // entry is the one updated.
        for (i in sequence.size - 1 downTo 0) {
            val item = sequence.get(i)
            if (pid == item.pid) {
                return item
            }
        }
        return null
    }

    /**
     * 全量覆盖写入文件
     */
    private fun saveData() {
        kotlin.runCatching {
            val jsonArray = JSONArray()
            // Runs under putData's lock, so the JSON text is a consistent snapshot of the list.
            val size = sequence?.size ?: 0
            for (i in 0 until size) {
                val item = sequence?.get(i)
                val jsonObject = JSONObject()
                jsonObject.put(PID_KEY,item?.pid)
                jsonObject.put(ITEM_KEY,item?.item)
                jsonArray.put(jsonObject)
            }
            val data = jsonArray.toString()
            saveString(data)
        }.onFailure { t->
            SGLogger.e(TAG,t,t.message)
        }
    }

    private fun saveString(data: String) {
        if (sync) {
            IOUtils.writeStringToFile(path,data,false)
        } else {
            // Queued writes run in order on the single monitor thread, so an earlier snapshot
            // never lands after a later one.
            MonitorExecutor.execute(Runnable {IOUtils.writeStringToFile(path,data,false)})
        }
    }

    @Synchronized
    fun putData(data: String?) {
        // Null or empty data is ignored and the file is left untouched.
        if (data == null || data.isEmpty()) {
            return
        }
        val curPid = Process.myPid().toString()
        var item = obtainItem(curPid)
        if (item == null) {
            item = ProcessItem(curPid, data)
            sequence.add(item)
        } else {
            // Changed in place, and readers holding the list from getData see the new value too.
            item.item = data
        }
        // 只保留最近maxLaunch条记录
        while (sequence.size > maxLaunch && sequence.size > 0) {
            sequence.removeAt(0)
        }
        saveData()
    }

}
