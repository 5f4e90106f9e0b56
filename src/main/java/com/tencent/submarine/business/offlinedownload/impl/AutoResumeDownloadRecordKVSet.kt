/*
 * Inherits all set behaviour from RecordSetCache; only the store id it persists under differs.
 */
package com.tencent.submarine.business.offlinedownload.impl

/**
 * 用于存储可以自动恢复下载的视频
 */
class AutoResumeDownloadRecordKVSet : RecordSetCache() {

    override fun getMMId(): String {
        return "auto_resume_download_record"
    }
}
