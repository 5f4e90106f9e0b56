/*
 * Derives a record's display title, cover image, progress ratio and watched flag for the download
 * panel.
 */
package com.tencent.submarine.business.offlinedownload.panel.viewmodel

import com.tencent.submarine.business.offlinedownload.OfflineVideoDownloadManager
import com.tencent.submarine.business.offlinedownload.entity.SubmarineDownloadRecord

fun SubmarineDownloadRecord.getCombineTitle(): String {
    // An empty videoName is always contained, so the episode name is then used alone.
    return if (episodeName.contains(videoName)) {
        episodeName
    } else {
        "$videoName $episodeName"
    }
}

fun SubmarineDownloadRecord.getImageUrl(): String {
    // Collections prefer the episode image and other records the poster, each falling back to the
    // other when empty.
    return if (isCollectionType) {
        if (episodeImageUrl.isNotEmpty()) {
            episodeImageUrl
        } else {
            posterImageUrl
        }
    } else {
        if (posterImageUrl.isNotEmpty()) {
            posterImageUrl
        } else {
            episodeImageUrl
        }
    }
}

fun SubmarineDownloadRecord.getProgress(): Float {
    // A size of zero or below gives 0 instead of dividing by it.
    return if (fileSize <= 0) {
        0f
    } else {
        currentSize.toFloat() / fileSize.toFloat()
    }
}

fun SubmarineDownloadRecord.hasWatched(): Boolean {
    // An empty vid returns false without asking the manager.
    if (vid.isEmpty()) return false
    return OfflineVideoDownloadManager.hasWatched(vid)
}
