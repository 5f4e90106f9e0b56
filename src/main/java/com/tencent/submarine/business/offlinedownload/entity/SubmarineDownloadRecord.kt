/*
 * Mutable record of one offline download, built from an OfflineDownloadRecord by from(), which
 * maps each field across with a few renames: collection title and image become videoName and
 * posterImageUrl, episode title becomes episodeName, and status becomes state.
 */
package com.tencent.submarine.business.offlinedownload.entity

import com.tencent.submarine.business.offlinedownload.api.OfflineDownloadRecord

/**
 * createTimeStamp and the four nullable Int fields have no default, so every constructor call must
 * pass them; the rest fall back to empty strings, zero, false, or true for isCollectionType.
 */
data class SubmarineDownloadRecord(
    var recordId: String = "",
    var vid: String = "",
    var cid: String = "",
    var format: String = "",
    var videoName: String = "",
    var episodeName: String = "",
    var posterImageUrl: String = "",
    var episodeImageUrl: String = "",
    var isCollectionType: Boolean = true,
    var fileSize: Long = 0,
    var duration: Int = 0,
    var currentSize: Long = 0,
    var createTimeStamp: Long,
    var isCharge: Boolean = false,
    var isDrm: Boolean = false,
    var state: Int?,
    var downloadType: Int?,
    var extendErrorCode: Int?,
    var errorCode: Int?
) {
    companion object {
        /**
         * Named arguments make this mapping independent of constructor order; a new constructor
         * field with no default must also be set here or the call will not compile.
         */
        fun from(record: OfflineDownloadRecord): SubmarineDownloadRecord {
            return SubmarineDownloadRecord(
                recordId = record.recordId,
                vid = record.vid,
                cid = record.cid,
                format = record.format,
                videoName = record.collectionTitle,
                episodeName = record.episodeTitle,
                posterImageUrl = record.collectionImagerUrl,
                episodeImageUrl = record.episodeImageUrl,
                isCollectionType = record.isCollectionType,
                fileSize = record.fileSize,
                duration = record.duration,
                currentSize = record.currentSize,
                createTimeStamp = record.createTimeStamp,
                isCharge = record.isCharge,
                isDrm = record.isDrm,
                state = record.status,
                downloadType = record.downloadType,
                extendErrorCode = record.extendErrorCode,
                errorCode = record.errorCode
            )
        }
    }
}
