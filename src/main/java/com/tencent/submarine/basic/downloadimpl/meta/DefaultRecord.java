/*
 * Base download record that keeps one download's mutable state, transport, file path and byte
 * counts on top of DownloadRecord. The transport is fixed once by each subclass constructor and
 * has no setter, while state, lengths and path are changed through setters as the download
 * proceeds.
 */
package com.tencent.submarine.basic.downloadimpl.meta;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.download.base.DownloadBuilder;
import com.tencent.submarine.basic.download.meta.DownloadRecord;
import com.tencent.submarine.basic.download.meta.DownloadState;
import com.tencent.submarine.basic.download.meta.TransportType;

public abstract class DefaultRecord extends DownloadRecord {

    /**
     * Every record starts as WAITING until setDownloadState is called.
     */
    private DownloadState mDownloadState = DownloadState.WAITING;
    private TransportType mTransportType;
    private String mFilePath;
    private long mTotalDataLen;
    private long mCurrentDataLen;

    @Override
    @NonNull
    public String getRecordKey() {
        // Every record of this type reports an empty key unless a subclass overrides this method.
        return "";
    }

    @Override
    @NonNull
    public DownloadState getState() {
        return mDownloadState;
    }

    @Override
    public long getStartTime() {
        // The start time is not tracked, so it is reported as 0.
        return 0;
    }

    @Override
    public TransportType getTransport() {
        return mTransportType;
    }

    @Override
    public long getTotalDataLen() {
        return mTotalDataLen;
    }

    @Override
    public long getCurrentDataLen() {
        return mCurrentDataLen;
    }

    @Override
    @Nullable
    public String getFilePath() {
        // The stored path goes through Utils.emptyAs with "" as the fallback value.
        return Utils.emptyAs(mFilePath, "");
    }

    public void setDownloadState(@NonNull DownloadState downloadState) {
        this.mDownloadState = downloadState;
    }

    public void setTotalDataLen(long totalDataLen) {
        this.mTotalDataLen = totalDataLen;
    }

    public void setCurrentDataLen(long currentDataLen) {
        this.mCurrentDataLen = currentDataLen;
    }

    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }



    /**
     * The transport passed here is the only place mTransportType is assigned.
     */
    public DefaultRecord(TransportType transportType,@NonNull DownloadBuilder builder) {
        super(builder);
        this.mTransportType = transportType;
    }
}
