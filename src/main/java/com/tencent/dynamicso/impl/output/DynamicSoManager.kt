/*
 * Fetches native library resources by id through a resource hub, turns each fetched local path
 * into a LoadSoResult, and adds the library directory to the app class loader's native search
 * path. Every public entry point except getExtraParams and setSoVersionInfoMap first calls
 * checkInit, which registers this object with the hub service and caches the hub and context;
 * later calls reach them through !!. A fetched path ending in .so is handled as a single library
 * file, and any other path as a directory whose .so entries are collected. Results whose directory
 * install succeeds are kept in loadedResMap, which hasSoInstalled reads, and callbacks receive a
 * result whose code 0 means success.
 */
package com.tencent.dynamicso.impl.output

import android.content.Context
import android.text.TextUtils
import com.tencent.dynamicso.export.BatchLoadSoCallback
import com.tencent.dynamicso.export.LoadSoCallBack
import com.tencent.dynamicso.export.LoadSoResult
import com.tencent.dynamicso.export.SoVersionInfo
import com.tencent.dynamicso.impl.internal.AppUtils
import com.tencent.dynamicso.impl.internal.DynamicSoVersionDelegate
import com.tencent.dynamicso.impl.internal.LoadLibraryUtil
import com.tencent.raft.raftframework.RAFT
import com.tencent.rdelivery.reshub.LogDebug
import com.tencent.rdelivery.reshub.api.IBatchCallback
import com.tencent.rdelivery.reshub.api.IRes
import com.tencent.rdelivery.reshub.api.IResCallback
import com.tencent.rdelivery.reshub.api.IResHub
import com.tencent.rdelivery.reshub.api.IResHubVersionDelegate
import com.tencent.rdelivery.reshub.api.IResLoadError
import com.tencent.rdelivery.reshub.api.TargetType
import com.tencent.reshubservice.IResHubService
import com.tencent.reshubservice.ResSubModule
import java.io.File
import java.util.concurrent.ConcurrentHashMap

class DynamicSoManager private constructor() : ResSubModule {

    companion object {

        private const val TAG = "DynamicSoManager"

        private const val PREFIX_LIB = "lib"

        private const val SO_FILE_SUFFIX = ".so"

        /**
         * The constructor is private, and the synchronized lazy delegate builds exactly one
         * instance even when first accessed from several threads.
         */
        val instance: DynamicSoManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            DynamicSoManager()
        }
    }

    private var resHub: IResHub? = null

    /**
     * checkInit sets this only after resHub and context are assigned, so a true value means both
     * are available.
     */
    @Volatile
    private var hasInit = false

    // 记录已加载的so库
    private var loadedResMap = ConcurrentHashMap<String, LoadSoResult>()

    private var context: Context? = null

    /**
     * The same delegate object is handed to the hub by getSubVersionDelegate and filled by
     * setSoVersionInfoMap.
     */
    private val versionDelegate = DynamicSoVersionDelegate()

    /**
     * After the first successful call this returns at once, so registration happens only once. If
     * the hub service is not initialized it throws, and hasInit stays false so that the next call
     * tries again.
     */
    private fun checkInit() {
        if (hasInit) {
            return
        }
        val hub = RAFT.get(IResHubService::class.java)
        if (!hub.hasInitialized()) {
            throw RuntimeException("ResHub has not been initialized")
        }
        resHub = hub.registerSubModule(this)
        context = RAFT.getContext()
        hasInit = true
    }

    /**
     * Callers overwrite the code and message when a step fails.
     */
    private fun getDefaultResult(): LoadSoResult {
        val result = LoadSoResult()
        result.resultCode = 0
        result.msg = "success"
        return result
    }

    /**
     * Example: localPath /x/abc/libfoo.so gives soLibraryPath /x/abc, soList [libfoo.so] and
     * simple name foo. The result code stays 0 whether or not the path install succeeds; only the
     * loadedResMap entry depends on that.
     */
    private fun handleResLoadSuccess(iRes: IRes): LoadSoResult {
        // 返回加载结果
        var result = getDefaultResult()
        result.resId = iRes.resId
        val localPath = iRes.localPath
        // 下载结果是 so
        if (localPath.endsWith(SO_FILE_SUFFIX)) {
            val splitIndex = localPath.lastIndexOf(File.separator)
            result.soLibraryPath = localPath.substring(0, splitIndex)
            val soFileName = localPath.substring(splitIndex + 1)
            result.soList.add(soFileName)
            // so 命名是 libxxx.so，加载时要用 xxx
            if (soFileName.startsWith(PREFIX_LIB)) {
                // Both the lib prefix and the .so suffix are three characters long, so libfoo.so
                // (length 9) becomes substring(3, 6), which is foo. Names without the prefix are
                // kept in soList but are not added to the simple name list.
                val simpleSoFileName = soFileName.substring(3, soFileName.length - 3)
                result.soSimpleNameList.add(simpleSoFileName)
            }
            // 安装到系统的 nativeLibraryPath 变量
            val b = installNativePath(context, result.soLibraryPath)
            if (b) {
                loadedResMap[iRes.resId] = result
            }
            LogDebug.i(TAG, "install nativePath:${result.soLibraryPath}, result:$b")
        } else {
            // 下载结果是解压后的路径
            result = handleUnzipRes(iRes.resId, localPath)
        }
        return result
    }

    /**
     * Only the directory's direct entries are scanned, not subdirectories. The code is 8 when
     * File.list returns null, for example when the path is not a directory, and 10 when none of
     * the entries ends in .so.
     */
    private fun handleUnzipRes(resId: String, savePath: String): LoadSoResult {
        // 返回加载结果
        val result = getDefaultResult()
        result.resId = resId
        val fileList = File(savePath).list()
        val soList = ArrayList<String>()
        val simpleNameList = ArrayList<String>()
        if (fileList != null) {
            fileList.forEach { fileName ->
                // 只加载 so 文件
                if (fileName.endsWith(SO_FILE_SUFFIX)) {
                    soList.add(fileName)
                    // so 命名是 libxxx.so，加载时要用 xxx
                    if (fileName.startsWith(PREFIX_LIB)) {
                        val simpleSoFileName = fileName.substring(3, fileName.length - 3)
                        simpleNameList.add(simpleSoFileName)
                    }
                }
            }
            if (soList.size > 0) {
                result.soLibraryPath = savePath
                result.soList = soList
                result.soSimpleNameList = simpleNameList
                // 安装到系统的 nativeLibraryPath 变量
                val b = installNativePath(context, result.soLibraryPath)
                if (b) {
                    loadedResMap[result.resId] = result
                }
                LogDebug.i(TAG, "install nativePath:${result.soLibraryPath}, result:$b")
            } else {
                result.resultCode = 10
                result.msg = "so file list is null"
            }
        } else {
            result.resultCode = 8
            result.msg = "download so is null"
        }
        return result
    }

    /**
     * Any Throwable, including the NullPointerException raised when context is null, is logged and
     * reported as false instead of propagating.
     */
    private fun installNativePath(context: Context?, soPath: String): Boolean {
        return try {
            LoadLibraryUtil.installNativeLibraryPath(context!!.classLoader, soPath)
        } catch (e: Throwable) {
            LogDebug.e(TAG, "installNativePath throwable:${e.message}")
            false
        }
    }

    /**
     * The lock is held only while the request is issued; onComplete and onProgress run whenever
     * the hub invokes them.
     */
    @Synchronized
    fun batchLoadSoDynamic(
        resIdList: Set<String>,
        callback: BatchLoadSoCallback,
    ) {
        LogDebug.i(TAG, "batchLoadSoDynamic")
        checkInit()
        resHub!!.batchLoad(
            resIdList,
            object : IBatchCallback {
                override fun onComplete(
                    isAllSuccess: Boolean,
                    result: Map<String, IRes>,
                    errorMap: Map<String, IResLoadError>
                ) {
                    LogDebug.i(TAG, "onComplete isAllSuccess:$isAllSuccess")
                    val resultMap = HashMap<String, LoadSoResult?>()
                    // The code recomputes success rather than passing isAllSuccess through: a
                    // fetched resource that yields code 8 or 10 also counts as a failure.
                    var allSuccess = true
                    if (result.isNotEmpty()) {
                        for (res in result) {
                            val loadResult = handleResLoadSuccess(res.value)
                            if (loadResult.resultCode != 0) {
                                allSuccess = false
                            }
                            resultMap[res.key] = loadResult
                        }
                    }
                    if (errorMap.isNotEmpty()) {
                        // Error entries carry the hub's code and message but no resId, and a key
                        // present in both maps ends up with the error entry, because it is written
                        // second.
                        for (error in errorMap) {
                            allSuccess = false
                            val loadResult = LoadSoResult()
                            loadResult.resultCode = error.value.code()
                            loadResult.msg = error.value.message()
                            resultMap[error.key] = loadResult
                        }
                    }
                    callback.onAllLoaded(allSuccess, resultMap)
                }

                override fun onProgress(complete: Int, total: Int, progress: Float) {
                    // The fraction is scaled and truncated, so 0.456 is reported as 45.
                    val intProgress = (progress * 100).toInt()
                    LogDebug.i(TAG, "batchLoadSoDynamic onProgress complete:$complete, total:$total, progress:$intProgress")
                    callback.onProgress(complete, total, intProgress)
                }
            }
        )
    }

    fun getExtraParams(): Map<String, String> {
        // The flag is 1 for a 64-bit process and 0 otherwise.
        return mapOf("is_64_bit" to if (AppUtils.isApp64Bit()) "1" else "0")
    }

    /**
     * For a single-file resource this returns the .so file path, not its directory; it returns an
     * empty string when the hub has no local path.
     */
    @Synchronized
    fun getSoLibPath(resId: String): String {
        checkInit()
        val iRes = resHub!!.get(resId, false)
        return if (iRes != null && !TextUtils.isEmpty(iRes.localPath)) iRes.localPath else ""
    }

    /**
     * The hub uses this delegate for this sub-module's version handling.
     */
    override fun getSubVersionDelegate(): IResHubVersionDelegate {
        return versionDelegate
    }

    override fun getTargetType(): TargetType {
        return TargetType.AndroidApp
    }

    /**
     * This checks only that the hub has a local path; it says nothing about whether the path was
     * installed.
     */
    @Synchronized
    fun hasSoDownloaded(resId: String): Boolean {
        checkInit()
        val iRes = resHub!!.get(resId, false)
        return iRes != null && !TextUtils.isEmpty(iRes.localPath)
    }

    /**
     * The map lives only in memory, so this is true only after a successful install during the
     * current process.
     */
    @Synchronized
    fun hasSoInstalled(resId: String): Boolean {
        checkInit()
        return loadedResMap.containsKey(resId)
    }

    @Synchronized
    fun loadSoDynamic(resId: String, callBack: LoadSoCallBack) {
        LogDebug.i(TAG, "loadSoDynamic:$resId")
        checkInit()
        resHub!!.load(
            resId,
            object : IResCallback {
                override fun onComplete(
                    isSuccess: Boolean,
                    result: IRes?,
                    error: IResLoadError
                ) {
                    LogDebug.i(TAG, "onComplete:$isSuccess, msg:${error.message()}")
                    var r = LoadSoResult()
                    if (isSuccess) {
                        // A reported success that carries no resource is turned into code 1.
                        if (result != null) {
                            r = handleResLoadSuccess(result)
                        } else {
                            r.resultCode = 1
                            r.msg = "config data is invalid"
                        }
                    } else {
                        r.resultCode = error.code()
                        r.msg = error.message()
                    }
                    callBack.onSoLoaded(r)
                }

                override fun onProgress(progress: Float) {
                    // The same scaling as in the batch callback applies: 0.999 is reported as 99.
                    val intProgress = (progress * 100).toInt()
                    LogDebug.i(TAG, "onProgress:$intProgress")
                    callBack.onDownloadProgress(intProgress)
                }
            }
        )
    }

    /**
     * This skips checkInit, so version info can be supplied before the first load call.
     */
    @JvmName("setSoVersionInfoMap")
    fun setSoVersionInfoMap(soResVersionMap: Map<String, SoVersionInfo>) {
        versionDelegate.addSoVersionInfoMap(soResVersionMap)
    }

}
