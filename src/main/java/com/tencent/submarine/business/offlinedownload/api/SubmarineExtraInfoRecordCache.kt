/*
 * Keeps DownloadRecordInfo extra info keyed by vid, to be looked up, stored, removed one by one or
 * as a set, and listed as vid-info pairs.
 */
package com.tencent.submarine.business.offlinedownload.api

import com.tencent.submarine.business.offlinedownload.entity.DownloadRecordInfo

interface SubmarineExtraInfoRecordCache {
    fun contains(vid: String): Boolean

    fun getRecord(vid: String): DownloadRecordInfo?

    fun putRecord(
        vid: String,
        info: DownloadRecordInfo,
    )

    fun removeRecord(vid: String): Unit

    fun removeRecords(vids: Set<String>)

    fun getRecords(): List<Pair<String, DownloadRecordInfo>>
}
