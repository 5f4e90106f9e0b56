/*
 * Packs log files and directories into a temporary zip, and builds and posts the requests that
 * report an upload's status to the log-task service. packFiles picks a cache directory and walks
 * each input through putFile, which recurses into directories while carrying a shrinking byte
 * budget. The requestFor builders copy identity fields from an UploadTask into a
 * ReqUpdateLogUploadStatus. send then stamps that request with client info, a sequence number and
 * the time, signs its JSON and posts it.
 */
package com.tencent.tddiag.upload

import android.content.Context
import com.google.gson.JsonSyntaxException
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker
import com.tencent.roc.weaver.base.Scope
import com.tencent.roc.weaver.base.annotations.HookCaller
import com.tencent.roc.weaver.base.annotations.HookClass
import com.tencent.roc.weaver.base.annotations.Skip
import com.tencent.tddiag.protocol.AutoLogInfo
import com.tencent.tddiag.protocol.ClientInfo
import com.tencent.tddiag.protocol.PullLogCmdInfo
import com.tencent.tddiag.protocol.ReqUpdateLogUploadStatus
import com.tencent.tddiag.protocol.RspUpdateLogUploadStatus
import com.tencent.tddiag.protocol.UploadLogFailReasonType
import com.tencent.tddiag.util.AlgorithmUtil
import com.tencent.tddiag.util.LogUtil
import com.tencent.tddiag.util.RequestUtil
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object UploadHelper {
    private const val TAG = "tddiag.upload"
    private const val CGI_UPDATE_UPLOAD_STATUS =
        "log_status/trpc.rconfig.log_task_svr.UploadLogStatusService/UpdateLogUploadStatus"

    /**
     * Strips basePath as a plain string prefix, so '/data/logs/a.log' against '/data/' gives
     * 'logs/a.log'. A path outside the base throws instead of producing an absolute entry name.
     */
    @Throws(IllegalStateException::class)
    private fun getRelativePath(path: String, basePath: String): String {
        if (!path.startsWith(basePath)) {
            throw IllegalStateException("base not match")
        }
        return path.substring(basePath.length)
    }

    /**
     * Writes src into dest and returns the uncompressed bytes it added. Excluded or unreadable
     * entries, and anything that is neither a file nor a directory, add 0. srcLimit is the budget
     * still left, not the total, so each caller passes what remains.
     */
    @Throws(IOException::class, IllegalStateException::class)
    private fun putFile(
        src: File,
        basePath: String,
        srcLimit: Long,
        dest: ZipOutputStream,
        vararg exclude: File
    ): Long {
        if (src in exclude) {
            LogUtil.i(TAG, "skip ${src.absolutePath}")
            return 0L
        }
        if (!src.canRead()) {
            LogUtil.i(TAG, "can not read ${src.absolutePath}")
            return 0L
        }
        if (src.isFile) {
            val srcSize = src.length()
            // Only single files are checked, against the budget left: with srcLimit 100 and a
            // first file of 60, the next file gets 40, so a 50-byte file throws.
            if (srcSize > srcLimit) {
                throw IllegalStateException("src too large")
            }
            val srcAbsolutePath = src.absolutePath
            val path = getRelativePath(srcAbsolutePath, basePath)
            LogUtil.d(TAG, "put path=$path")
            val entry = ZipEntry(path)
            // Entry time and size come from the source file, so the archive keeps modification
            // times.
            entry.time = src.lastModified()
            entry.size = srcSize
            dest.putNextEntry(entry)
            FileInputStream(src).use {
                it.copyTo(dest)
            }
            // The entry is finished before the next putNextEntry; use closes the FileInputStream,
            // but dest stays open for the caller.
            dest.closeEntry()
            return srcSize
        } else if (src.isDirectory) {
            var size = 0L
            // listFiles returns null on an I/O error, and such a directory then adds 0; children
            // are visited in whatever order the file system returns them.
            src.listFiles()?.forEach { entry ->
                val entrySize = putFile(
                    entry,
                    basePath,
                    srcLimit - size,
                    dest,
                    *exclude
                )
                size += entrySize
            }
            return size
        } else {
            LogUtil.i(TAG, "Invalid file type ${src.absolutePath}")
        }
        return 0L
    }

    @Throws(IOException::class, IllegalStateException::class)
    fun packFiles(context: Context, files: List<File>, srcLimit: Long, zipLimit: Long): File? {
        // The external cache dir is used only when it is present and writable; otherwise the app's
        // internal cache dir is used.
        val baseFile = INVOKEVIRTUAL_com_tencent_tddiag_upload_UploadHelper_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalCacheDir(
            context
        )?.takeIf {
            it.canWrite()
        } ?: context.cacheDir
        val tmpFile = File(baseFile, "tddiag_tmp")
        // The mkdirs result is ignored; if the directory cannot be made, opening the zip's output
        // stream fails inside the try with an IOException.
        tmpFile.mkdirs()
        // Millisecond time plus a random int keeps the names of concurrent packs apart.
        val zipFile = File(
            tmpFile,
            "${System.currentTimeMillis()}_${(Math.random() * Int.MAX_VALUE).toInt()}.zip"
        )
        try {
            // use closes the ZipOutputStream, flushing the buffer and writing the central
            // directory, before zipFile.length() is read below, so the zip limit sees the final
            // size.
            val sizeZipped = ZipOutputStream(zipFile.outputStream().buffered()).use { dest ->
                var size = 0L
                files.forEach {
                    // Each input's entries are named relative to its own parent, so the directory
                    // /data/logs is stored as 'logs/...'. An input with no parent gets the base
                    // '/'.
                    val basePath = it.parentFile?.absolutePath ?: ""
                    val bp = "$basePath/"
                    // The zip being written is passed as exclude, so it is not packed into itself
                    // when it lies under one of the inputs.
                    val entrySize = putFile(
                        it,
                        bp,
                        srcLimit - size,
                        dest,
                        zipFile
                    )
                    size += entrySize
                }
                size
            }
            // sizeZipped counts uncompressed source bytes. If every input was skipped or empty,
            // the archive holds nothing useful, so it is deleted and null is returned.
            if (sizeZipped == 0L) {
                LogUtil.i(TAG, "nothing packed")
                if (zipFile.exists()) {
                    zipFile.delete()
                }
                return null
            }
            // zipLimit is compared with the compressed file size, unlike srcLimit, which bounds
            // source bytes.
            if (zipFile.length() > zipLimit) {
                throw IllegalStateException("zip too large")
            }
        } catch (e: Exception) {
            // Any failure, including both limit checks, deletes the partial zip before rethrowing,
            // so the caller gets only the exception.
            if (zipFile.exists()) {
                zipFile.delete()
            }
            throw e
        }
        return zipFile
    }

    /**
     * Builds the status-2 report. Type 1 carries the task id, type 3 carries the label (empty if
     * null) and the summary, and other types carry neither. The url is added, and so is extraInfo
     * after RequestUtil.cutTo with 1024. encryptedVersion is the hex MD5 of pubKey when one is
     * given.
     */
    @Throws(IOException::class)
    fun requestForSuccess(task: UploadTask, pubKey: String?): ReqUpdateLogUploadStatus {
        val req = ReqUpdateLogUploadStatus()
        when (task.uploadType) {
            1 -> {
                req.pullLogCmdInfo = PullLogCmdInfo(task.taskId)
            }
            3 -> {
                req.autoLogInfo = AutoLogInfo(task.label ?: "", task.summary)
            }
        }
        req.uploadType = task.uploadType
        req.uploadStatus = 2
        req.cosUrl = task.url
        req.extInfo = task.extraInfo?.let { RequestUtil.cutTo(it, 1024) }
        if (!pubKey.isNullOrEmpty()) {
            req.encryptedVersion = AlgorithmUtil.toHexString(AlgorithmUtil.getMd5(pubKey))
        }
        return req
    }

    /**
     * Builds the status-1 report, which carries only the task identity, with no url or extra info.
     */
    fun requestForStart(task: UploadTask): ReqUpdateLogUploadStatus {
        val req = ReqUpdateLogUploadStatus()
        when (task.uploadType) {
            1 -> {
                req.pullLogCmdInfo = PullLogCmdInfo(task.taskId)
            }
            3 -> {
                req.autoLogInfo = AutoLogInfo(task.label ?: "", task.summary)
            }
        }
        req.uploadType = task.uploadType
        req.uploadStatus = 1
        return req
    }

    /**
     * Builds the status-3 report. Unlike the other builders, only type 1 attaches identity info,
     * so a type-3 failure carries no label or summary. Both extraInfo and msg are passed through
     * cutTo with 1024.
     */
    fun requestForFail(
        task: UploadTask,
        @UploadLogFailReasonType reason: Int,
        msg: String
    ): ReqUpdateLogUploadStatus {
        val req = ReqUpdateLogUploadStatus()
        when (task.uploadType) {
            1 -> {
                req.pullLogCmdInfo = PullLogCmdInfo(task.taskId)
            }
        }
        req.uploadType = task.uploadType
        req.uploadStatus = 3
        req.extInfo = task.extraInfo?.let { RequestUtil.cutTo(it, 1024) }
        req.reasonType = reason
        req.uploadFailReason = RequestUtil.cutTo(msg, 1024)
        return req
    }

    @Throws(IOException::class)
    fun send(
        req: ReqUpdateLogUploadStatus,
        appId: String,
        appKey: String,
        clientInfo: ClientInfo,
        retryCount: Int = 0
    ): RspUpdateLogUploadStatus {
        // Mutates the caller's request, so a request sent again gets a fresh sequence and time
        // each call. The signature headers are computed over the exact JSON string that is posted.
        req.apply {
            this.clientInfo = clientInfo
            this.seq = RequestUtil.generateSequence()
            this.timestamp = RequestUtil.serverTime
        }
        val reqString = RequestUtil.toJson(req)
        val headers = RequestUtil.generateSignature(appId, appKey, reqString)
        LogUtil.i(TAG, "updateLogUploadStatus req=$reqString")
        val rsp =
            RequestUtil.postRequest(CGI_UPDATE_UPLOAD_STATUS, headers, reqString, retryCount)
        LogUtil.i(TAG, "updateLogUploadStatus rsp=$rsp")
        try {
            // A malformed response is rethrown as an IOException that includes the raw body, so
            // callers handle parse and network failures through the one declared exception.
            return RequestUtil.fromJson(rsp, RspUpdateLogUploadStatus::class.java)
        } catch (e: JsonSyntaxException) {
            throw IOException("${e.message} rsp=$rsp")
        }
    }

    // Returns the external cache dir, cached in ContextPathHooker while path pre-calling is active.
    @Skip(
        value = [
            "com.tencent.rfix+",
            "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+",
            "com.tencent.mobileqq.commonutils+"
        ]
    )
    @HookClass(scope = Scope.ALL_SELF, value = "android.content.Context")
    @HookCaller("getExternalCacheDir")
    @JvmStatic
    fun INVOKEVIRTUAL_com_tencent_tddiag_upload_UploadHelper_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalCacheDir(
        context: Context
    ): File? {
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.externalCacheDir
        }
        // Double-checked locking: the unsynchronized read skips the lock once the shared value is
        // set, and the second check under the lock stops two threads from both fetching it.
        if (ContextPathHooker.externalCacheDir == null) {
            synchronized(ContextPathHooker.externalCacheDirLock) {
                if (ContextPathHooker.externalCacheDir == null) {
                    // While pre-calling is active, the directory comes from pathPreCaller's
                    // context rather than the context passed in, and every caller shares it.
                    ContextPathHooker.externalCacheDir =
                        ContextPathHooker.pathPreCaller.getContext().externalCacheDir
                }
            }
        }
        return ContextPathHooker.externalCacheDir
    }
}
