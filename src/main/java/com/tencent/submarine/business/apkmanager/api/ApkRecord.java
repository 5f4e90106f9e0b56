/*
 * Download record typed to ApkDownloadParams, whose toString prints the inherited key, params,
 * state, error code, finish time, downloaded size and create time.
 */
package com.tencent.submarine.business.apkmanager.api;

import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;

/** apk的db处理封装 */
public class ApkRecord extends DownloadV2Record<ApkDownloadParams> {

    /**
     * Labels downloadParams as apkParams and downloadState as apkState in the output.
     */
    @Override
    public String toString() {
        return "ApkRecord{"
                + "key='"
                + key
                + '\''
                + ", apkParams="
                + downloadParams
                + ", apkState="
                + downloadState
                + ", errorCode="
                + errorCode
                + ", finishTime="
                + finishTime
                + ", downloadedFileSize="
                + downloadedFileSize
                + ", createTime="
                + createTime
                + '}';
    }
}
