/*
 * Stores the player record list as JSON in the app cache directory and runs all file work on the
 * shared IO executor. Loading reads the cache file, parses it and passes the list to a consumer.
 * Saving writes to a separate file first and renames it over the cache file only after the write
 * succeeds. A shared flag is set once a load attempt finishes without throwing, and saves are
 * refused until then, so the load must be requested before any save can take effect.
 */
package com.tencent.submarine.android.component.playerwithui.recorder

import androidx.annotation.RestrictTo
import com.tencent.qqlive.utils.StringUtils
import com.tencent.submarine.basic.basicapi.BasicConfig
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager
import com.tencent.submarine.basic.basicapi.utils.FileUtil
import com.tencent.submarine.basic.basicapi.utils.GsonSafe
import com.tencent.submarine.basic.log.QQLiveLog
import java.io.ByteArrayOutputStream
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 播放记录数据源
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
object PlayerRecordDataSource {

    private const val TAG = "PlayerRecordDataSource"

    private const val cacheFile = "/playRecordCache"

    /* 中间缓存文件 在写入前避免文件被拷贝覆盖 */
    private const val newCacheFile = "/playRecordCacheNew"

    /**
     * 是否读取过文件 置为true避免文件被覆盖
     */
    private val hasReadFile = AtomicBoolean(false)

    /**
     * Appends the given name, which starts with a slash, to the cache directory path. It returns
     * null when the directory is missing or is not a directory, and callers check the result with
     * StringUtils.isEmpty.
     */
    private fun getCachePath(cacheFile: String) : String? {
        val appCacheDir = BasicConfig.getContext().cacheDir
        if (appCacheDir == null || !appCacheDir.isDirectory) {
            QQLiveLog.e(TAG, "invalid appCacheDir")
            return null
        }
        QQLiveLog.i(TAG, "appCacheDir = ${appCacheDir.absolutePath}")
        return appCacheDir.absolutePath + cacheFile
    }

    /**
     * 异步获取历史播放列表
     * @param consumer
     */
    fun getPlayerRecordAsync(consumer: Consumer<ArrayList<PlayerRecordItem>>) {
        SubmarineThreadManager.getInstance().getIoExecutor().execute {
            try {
                QQLiveLog.i(TAG, "getPlayerRecordAsync")
                val persistPlayerRecords = fetchPlayerRecordsFromFile()
                // When there is no usable file, because of a missing path, a failed read or a null
                // parse result, the file still counts as read, so saving is allowed to start from
                // an empty history.
                if (persistPlayerRecords == null) {
                    hasReadFile.set(true)
                    return@execute
                }
                consumer.accept(persistPlayerRecords.playerRecordsList)
                // The flag is set only after the consumer returns, so saves wait until the caller
                // holds the loaded list; an exception skips this line and leaves saving blocked.
                hasReadFile.set(true)
            } catch (e: Exception) {
                QQLiveLog.e(TAG, "readFile exception=${e}")
            }
        }
    }

    private fun fetchPlayerRecordsFromFile(): PersistPlayerRecords? {
        val cachePath = getCachePath(cacheFile)
        if (StringUtils.isEmpty(cachePath)) {
            QQLiveLog.e(TAG, "getPlayerRecordAsync cachePath empty")
            return null
        }
        QQLiveLog.i(TAG, "getPlayerRecordAsync cacheFile=${cachePath}")
        val byteArrayOutputStream = ByteArrayOutputStream()
        if (!FileUtil.readFile(cachePath, byteArrayOutputStream)) {
            QQLiveLog.e(TAG, "getPlayerRecordAsync readFile failed")
            return null
        }
        val jsonText = byteArrayOutputStream.toString()
        return GsonSafe.fromJson(jsonText, PersistPlayerRecords::class.java)
    }

    /**
     * 保存播放记录列表
     */
    fun savePlayerRecordAsync(playerRecordItems: ArrayList<PlayerRecordItem>) {
        // This check runs on the calling thread before the task is queued, so the stored file is
        // not replaced by a list built before the stored records were loaded.
        if (!hasReadFile.get()) {
            QQLiveLog.e(TAG, "savePlayerRecordAsync !hasReadFile")
            return
        }
        SubmarineThreadManager.getInstance().getIoExecutor().execute {
            try {
                // Writing to the intermediate file first means a failed write leaves the previous
                // cache file as it was.
                val cachePath = getCachePath(newCacheFile)
                if (StringUtils.isEmpty(cachePath)) {
                    QQLiveLog.e(TAG, "savePlayerRecordAsync cachePath empty")
                    return@execute
                }
                QQLiveLog.i(TAG, "savePlayerRecordAsync cacheFile=${cachePath} size= ${playerRecordItems.size}")
                // The list is wrapped in the same type the loader parses, so the written JSON has
                // the shape that fetchPlayerRecordsFromFile expects.
                val persistPlayerRecords = PersistPlayerRecords(playerRecordItems)
                val jsonText = GsonSafe.toJson(persistPlayerRecords, PersistPlayerRecords::class.java)
                val result = FileUtil.write2File(jsonText!!.toByteArray(), cachePath)
                QQLiveLog.i(TAG, "save result = $result")
                if (result) {
                    // The rename runs only when the write succeeded, replacing the cache file with
                    // the new content.
                    FileUtil.renameFile(cachePath, getCachePath(cacheFile))
                }
            } catch (e: Exception) {
                QQLiveLog.e(TAG, "write exception=${e}")
            }
        }
    }

}
