package com.tencent.submarine.business.offlinedownload.api

/**
 * Arguments for startDownload. Only vid, format and cid are required. Titles, image URLs and
 * category default to empty, and isCollectionType defaults to true.
 */
data class OfflineDownloadParams(
    val vid: String,
    val format: String,
    val cid: String,
    val collectionTitle: String = "",
    val episodeTitle: String = "",
    val collectionImagerUrl: String = "",
    val episodeImageUrl: String = "",
    val isCollectionType: Boolean = true,   // collection ==> true  episode ==> false
    val category: String = ""
)
