/*
 * Same record set as RecordSetCache, persisted under the watched-record store id.
 */
package com.tencent.submarine.business.offlinedownload.impl

class WatchRecordKVSet : RecordSetCache() {

    override fun getMMId(): String {
        return "download_video_watched_record"
    }
}
