/*
 * Holds the mutable state of one download, as kept in the TaskStore and passed to observers. Its
 * public fields are changed in place by the manager's task handlers and then saved.
 */
package com.tencent.videolite.android.download.v2.task.info;

import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;

import java.util.HashMap;
import java.util.Map;

public class DownloadRecord<T extends DownloadParams> {
    public String key;
    public T downloadParams;
    /**
     * Starts as UNKNOWN until a handler or the store assigns a state.
     */
    public DownloadStateV2 downloadState = DownloadStateV2.UNKNOWN;
    public DownloadErrorCode errorCode;
    /**
     * Set to true on the first successful start, so later starts report DOWNLOADING instead of
     * FIRST_DOWNLOADING.
     */
    public boolean started;
    public long finishTime;
    public long downloadedFileSize;
    public long createTime;

    private final Map<Class<?>, Object> extras = new HashMap<>();

    @Override
    public String toString() {
        return "DownloadV2Record{" +
                "key='" + key + '\'' +
                ", downloadParams=" + downloadParams +
                ", downloadState=" + downloadState +
                ", errorCode=" + errorCode +
                ", finishTime=" + finishTime +
                ", downloadedFileSize=" + downloadedFileSize +
                ", createTime=" + createTime +
                '}';
    }
}
