/*
 * Records the process's open file descriptors as the paths they point to. init takes a baseline
 * snapshot into initFdList. dump later takes a fresh snapshot and writes both lists as JSON to the
 * fd file in the dump directory, so descriptors opened since init can be found by comparing the
 * two.
 */
package com.tencent.qqlive.modules.vb.apm.analysis.fd

import android.annotation.TargetApi
import android.os.Build
import android.os.Process
import android.system.Os

import androidx.annotation.VisibleForTesting

import com.tencent.qqlive.modules.vb.apm.analysis.DumpUtils
import com.tencent.qqlive.modules.vb.apm.analysis.IOUtils

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

internal object FdDumper {

    /**
     * Stays null until init runs. It is only replaced by a later init call, never by dump.
     */
    var initFdList: List<String>? = null

    fun init() {
        initFdList = getFdList()
    }

    fun dump() {
        dumpToFile(File(DumpUtils.getDumpPath("fd")))
    }

    @VisibleForTesting
    fun dumpToFile(outFile: File) {
        val jsonObj = JSONObject()
        // init_fd_list appears only if init ran earlier. curr_fd_list is always written.
        initFdList?.let {
            val jsonArr = JSONArray()
            for (item in it) {
                jsonArr.put(item)
            }
            jsonObj.put("init_fd_list", jsonArr)
        }
        val currFdList = getFdList()
        val jsonArr = JSONArray()
        for (item in currFdList) {
            jsonArr.put(item)
        }
        jsonObj.put("curr_fd_list", jsonArr)
        IOUtils.writeFile(outFile, jsonObj.toString())
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @VisibleForTesting
    fun getFdList(): List<String> {
        // 获取出当前进程的所有打开的fd，每项数据类似于
        // /dev/null (deleted)
        // /dev/urandom
        // /data/dalvik-cache/arm64/system@framework@boot-framework.art
        val folder = File("/proc/${Process.myPid()}/fd")
        // listFiles returns null when the fd directory cannot be read, and the method then returns
        // an empty list.
        val listFiles: Array<File>? = folder.listFiles()
        if (listFiles != null) {
            val res = mutableListOf<String>()
            for (file in listFiles) {
                // A descriptor closed between the listing and readlink throws and is dropped, so
                // the result is a best-effort snapshot.
                try {
                    res.add(Os.readlink(file.absolutePath))
                } catch (e: Exception) {
                }
            }
            return res
        }
        return emptyList()
    }

}
