/*
 * Writes two memory reports to dump files: native allocation stacks from the APM service, and this
 * process's virtual memory map paired with a baseline taken earlier. The baseline lives in shared
 * object state, set by init() or setInitVmaInfo(); without either it stays null in the report.
 * dump() deletes both old files, then writes only the categories requested.
 */
package com.tencent.qqlive.modules.vb.apm.analysis.vss

import android.os.Process
import android.util.Log
import androidx.annotation.VisibleForTesting
import com.tencent.qqlive.modules.vb.apm.analysis.DumpUtils
import com.tencent.qqlive.modules.vb.apm.analysis.IOUtils
import com.tencent.qqlive.modules.vb.apm.service.IVBApmService
import com.tencent.qqlive.modules.vb.apm.service.internal.Logger
import com.tencent.qqlive.modules.vb.log.IVBLogService
import com.tencent.raft.raftframework.RAFT
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

object VssDumper {
    private const val TAG = "VssDumper"

    /**
     * Dump分类
     */
    const val CATEGORY_VMA = "vma"
    const val CATEGORY_STACK = "stack"

    private const val MEMORY_INFO_PATH = "vma_info"
    private const val MALLOC_STACK_PATH = "malloc_stack"

    /**
     * Baseline map captured by init() or supplied through setInitVmaInfo(), and read by every
     * later dumpVmaInfo() call.
     */
    private var initVmaInfo: List<VmaInfo>? = null

    /**
     * @brief 按分类导出内存信息，分类为空时全部导出
     */
    fun dump(categories: List<String>?) {
        val vmaFile = File(DumpUtils.getDumpPath(MEMORY_INFO_PATH))
        val stackFile: File = File(DumpUtils.getDumpPath(MALLOC_STACK_PATH))
        if (vmaFile.exists()) {
            vmaFile.delete()
        }
        if (stackFile.exists()) {
            stackFile.delete()
        }
        // A null or empty list selects both categories, and unknown names are ignored.
        if (categories.isNullOrEmpty() || categories.contains(CATEGORY_STACK)) {
            dumpMallocStack(stackFile)
        }
        if (categories.isNullOrEmpty() || categories.contains(CATEGORY_VMA)) {
            dumpVmaInfo(vmaFile)
        }
    }

    /**
     * @brief 采集当时分配内存的函数调用栈
     */
    @VisibleForTesting
    fun dumpMallocStack(outFile: File) {
        val dumpStartTimeMillis = System.currentTimeMillis()
        Log.i(TAG, "Start dump memory usage")
        // The service writes into a side file that is renamed to outFile only on success; on
        // failure outFile gets the error text instead.
        val tmpFile = File(outFile.absolutePath + "_tmp")
        if (!RAFT.get(IVBApmService::class.java).dumpMemoryUsage(tmpFile.absolutePath)) {
            val error = "Dump memory usage failed"
            outFile.writeText(error)
            Log.e(TAG, error)
            tmpFile.delete()
        } else {
            tmpFile.renameTo(outFile)
        }
        // A length of -1 in the log means outFile does not exist, for example when the rename did
        // not happen.
        val fileLength: Long = if (outFile.exists()) outFile.length() else -1
        Log.i(TAG, "dump memory stack cost: " + (System.currentTimeMillis() - dumpStartTimeMillis) + ", " + "content length: " + fileLength)
    }

    /**
     * @brief 导出虚拟内存映射表信息
     */
    @VisibleForTesting
    fun dumpVmaInfo(outFile: File) {
        val dumpStartTimeMillis = System.currentTimeMillis()
        val vssInfo = VssInfo()
        // The baseline is null when init() never ran.
        vssInfo.initVmaList = initVmaInfo
        vssInfo.currVmaList = getVmaInfoList()
        IOUtils.writeFile(outFile, DumpUtils.gson.toJson(vssInfo))
        Logger.logger?.i(TAG, "dump vma cost: " + (System.currentTimeMillis() - dumpStartTimeMillis))
    }

    fun getInitVmaInfo(): List<VmaInfo>? {
        return initVmaInfo
    }

    fun setInitVmaInfo(initVmaInfo: List<VmaInfo>?) {
        this.initVmaInfo = initVmaInfo
    }

    /**
     * @brief 获取虚拟内存映射表信息
     */
    @VisibleForTesting
    fun getVmaInfoList(): MutableList<VmaInfo> {
        // Each line of this file describes one mapped region of the calling process.
        val mapFilePath = "/proc/" + Process.myPid() + "/maps"
        val vmaInfoList: MutableList<VmaInfo> = ArrayList()
        var bufferedReader: BufferedReader? = null
        try {
            bufferedReader = BufferedReader(InputStreamReader(FileInputStream(mapFilePath)))
            var mapItem: String?
            while (bufferedReader.readLine().also { mapItem = it } != null) {
                // Reading stops at the first blank line, and lines after it are not parsed.
                if (mapItem!!.isEmpty()) {
                    break
                }
                vmaInfoList.add(parseVmaInfo(mapItem!!))
            }
        } catch (e: IOException) {
            // On a read error, the regions parsed so far are still returned, possibly none.
            Log.e(TAG, e.message, e)
        } finally {
            IOUtils.closeQuietly(bufferedReader)
        }
        return vmaInfoList
    }

    /**
     * Stores the current map as the baseline, so call it before dump() for init_vma to be filled.
     */
    fun init() {
        initVmaInfo = getVmaInfoList()
    }

    /**
     * @brief 解析虚拟内存映射表
     */
    @VisibleForTesting
    fun parseVmaInfo(mapItem: String): VmaInfo {
        // Splitting with a limit of six keeps the whole path in the sixth part. For example,
        // "7f00-7f10 r-xp 00000000 fd:00 123 /lib/x.so" gives start 0x7f00, end 0x7f10, size 16.
        val infoArray = mapItem.split(" ".toRegex(), 6).toTypedArray()
        val name = infoArray[5].trim { it <= ' ' }
        val address = infoArray[0].split("-".toRegex()).toTypedArray()
        val startAddress = address[0].toLong(16)
        val endAddress = address[1].toLong(16)
        val vmaInfo = VmaInfo()
        vmaInfo.startAddr = startAddress
        vmaInfo.endAddr = endAddress
        vmaInfo.vmaSize = vmaInfo.endAddr - vmaInfo.startAddr
        vmaInfo.vmaName = name
        return vmaInfo
    }
}
