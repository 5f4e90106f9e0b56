/*
 * Merges one download engine record with its stored extra info into a single data object for
 * callers of the offline download API. State, sizes, duration, timestamps, charge and DRM flags
 * and error codes come from the engine record, while cid, titles and images come from the extra
 * info. The defaults let a record be built from only vid, format and status.
 */
package com.tencent.submarine.business.offlinedownload.api

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord
import com.tencent.submarine.business.offlinedownload.entity.DownloadRecordInfo

data class OfflineDownloadRecord(
    val vid: String,
    val format: String,
    val status: Int,
    val recordId: String = "",
    val cid: String = "",
    val collectionTitle: String = "",
    val episodeTitle: String = "",
    val collectionImagerUrl: String = "",
    val episodeImageUrl: String = "",
    val isCollectionType: Boolean = true,
    val fileSize: Long = 0,
    val duration: Int = 0,
    val currentSize: Long = 0,
    val createTimeStamp: Long = 0,
    val isCharge: Boolean = false,
    val isDrm: Boolean = false,
    var downloadType: Int? = null,
    var extendErrorCode: Int? = null,
    var errorCode: Int? = null,
) {
    companion object {
        /**
         * Being internal, only this module can build records from engine data. A null episode
         * image becomes an empty string and a null collection flag becomes true, matching the
         * constructor defaults.
         */
        internal fun from(vbRecord: IVBDownloadRecord, extraInfo: DownloadRecordInfo): OfflineDownloadRecord {
            return OfflineDownloadRecord(
                vid = vbRecord.vid,
                format = vbRecord.format,
                status = vbRecord.state,
                recordId = vbRecord.recordId,
                cid = extraInfo.cid,
                collectionTitle = extraInfo.videoName,
                episodeTitle = extraInfo.episodeName,
                collectionImagerUrl = extraInfo.posterImageUrl,
                episodeImageUrl = extraInfo.episodeImageUrl ?: "",
                isCollectionType = extraInfo.isCollectionType ?: true,
                fileSize = vbRecord.fileSize,
                duration = vbRecord.duration,
                currentSize = vbRecord.currentSize,
                createTimeStamp = vbRecord.createTimestamp,
                isCharge = vbRecord.isCharge,
                isDrm = vbRecord.isDrm,
                downloadType = vbRecord.downloadType,
                extendErrorCode = vbRecord.extendErrorCode,
                errorCode = vbRecord.errorCode
            )
        }
    }
}
