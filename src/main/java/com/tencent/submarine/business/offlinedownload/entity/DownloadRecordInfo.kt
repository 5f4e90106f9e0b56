/*
 * Holds descriptive details for one video download; only vid and format are required, and the
 * other fields default to empty or true.
 */
package com.tencent.submarine.business.offlinedownload.entity

import androidx.annotation.Keep

/**
 * Keeps this class from being removed or renamed by code shrinking.
 */
@Keep
data class DownloadRecordInfo(
    val vid: String,
    val cid: String = "",
    val format: String,
    val videoName: String = "",
    val episodeName: String = "",
    val posterImageUrl: String = "",
    val episodeImageUrl: String? = "",
    val isCollectionType: Boolean? = true,
    val category: String? = ""
)
