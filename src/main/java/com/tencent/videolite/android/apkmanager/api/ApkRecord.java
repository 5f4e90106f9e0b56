/*
 * A download record whose params are ApkDownloadParams. It adds only toString, which prints the
 * inherited key, params, state, error code, times and downloaded size.
 */
package com.tencent.videolite.android.apkmanager.api;

import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;

public class ApkRecord extends DownloadRecord<ApkDownloadParams> {

    @Override
    public String toString() {
        return "ApkRecord{" +
                "key='" + key + '\'' +
                ", apkParams=" + downloadParams +
                ", apkState=" + downloadState +
                ", errorCode=" + errorCode +
                ", finishTime=" + finishTime +
                ", downloadedFileSize=" + downloadedFileSize +
                ", createTime=" + createTime +
                '}';
    }
}
