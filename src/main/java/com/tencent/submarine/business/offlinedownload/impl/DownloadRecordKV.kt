/*
 * Stores one DownloadRecordInfo per vid as an object in its own key-value store, implementing
 * SubmarineExtraInfoRecordCache. getRecord checks for the key first and turns any parsing failure
 * into a logged null; getRecords reads every key without that guard, and removal goes key by key.
 */
package com.tencent.submarine.business.offlinedownload.impl

import com.google.gson.JsonSyntaxException
import com.tencent.submarine.basic.kvimpl.CommonKV
import com.tencent.submarine.basic.log.QQLiveLog
import com.tencent.submarine.business.offlinedownload.api.SubmarineExtraInfoRecordCache
import com.tencent.submarine.business.offlinedownload.entity.DownloadRecordInfo

/**
 * 下载记录
 */
class DownloadRecordKV : CommonKV(), SubmarineExtraInfoRecordCache {

    val TAG = "DownloadRecordKV"

    override fun contains(vid: String): Boolean {
        return containsKey(vid)
    }

    override fun getRecord(vid: String): DownloadRecordInfo? {
        // A missing key returns null without attempting a parse.
        if (!contains(vid)) {
            return null
        }
        var record: DownloadRecordInfo? = null
        // A record that fails to parse, whether as JSON syntax or for any other reason, is logged
        // and returned as null, exactly like a missing one.
        try {
            record = getObject<DownloadRecordInfo>(vid, DownloadRecordInfo::class.java)
        } catch (e: JsonSyntaxException) {
            QQLiveLog.w(
                TAG,
                "getRecord: encounter JsonSyntaxException, " + e.message
            )
        } catch (e: Exception) {
            QQLiveLog.w(
                TAG,
                "getRecord: encounter Exception, " + e.message
            )
        }
        return record
    }

    override fun getRecords(): List<Pair<String, DownloadRecordInfo>> {
        // A null key list yields an empty list; each pair keeps the key as its vid.
        return allKeys()?.map { key ->
            key to getObject<DownloadRecordInfo>(key, DownloadRecordInfo::class.java)
        } ?: emptyList()
    }

    override fun putRecord(vid: String, info: DownloadRecordInfo) {
        putObject(vid, info)
    }

    override fun removeRecord(vid: String) {
        remove(vid)
    }

    override fun removeRecords(vids: Set<String>) {
        vids.forEach { vid -> remove(vid) }
    }

    override fun getMMId(): String {
        return "download_video_record"
    }

}
