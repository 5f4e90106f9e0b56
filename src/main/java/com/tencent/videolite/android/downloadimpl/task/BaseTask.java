/*
 * Holds the mutable progress of one download on top of the v1 DownloadRecord: a state that starts
 * at WAITING, a transport that each subclass constructor fixes, current and total byte counts and
 * a file name. The setters only assign, and nothing checks that currentSize stays within
 * totalSize.
 */
package com.tencent.videolite.android.downloadimpl.task;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.download.meta.DownloadRecord;
import com.tencent.submarine.basic.download.meta.DownloadState;
import com.tencent.submarine.basic.download.meta.TransportType;
import com.tencent.videolite.android.download.task.TaskRequest;

public abstract class BaseTask extends DownloadRecord {
    private DownloadState state = DownloadState.WAITING;
    private TransportType transportType;
    private long currentSize;
    private long totalSize;
    private String fileName;

    public BaseTask(TransportType type, TaskRequest request) {
        super(request);
        this.transportType = type;
    }

    @Override
    public String getFilePath() {
        // Reads the field that setFileName sets, with "" given to AndroidUtils.getStringValue as
        // the fallback value.
        return AndroidUtils.getStringValue(fileName, "");
    }

    @Override
    public TransportType getTransport() {
        return transportType;
    }

    @Override
    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
