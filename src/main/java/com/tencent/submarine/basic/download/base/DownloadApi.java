/*
 * Abstract entry point for the first download API. Callers get a DownloadBuilder from newBuilder,
 * and its build method calls start; after that the download is addressed by record key for pause,
 * resume, cancel, callbacks and queries.
 */
package com.tencent.submarine.basic.download.base;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.download.callback.DownloadCallback;
import com.tencent.submarine.basic.download.callback.RecordCallback;

/**
 * 下载对外服务
 *
 * @see com.tencent.submarine.basic.download.DownloadServer#getApi()
 */
public abstract class DownloadApi {

    public abstract int start(@NonNull DownloadBuilder builder);

    public abstract void pause(@NonNull String recordKey);

    public abstract void resume(@NonNull String recordKey);

    public abstract void cancel(@NonNull String recordKey);

    public abstract void registerCallback(@NonNull String recordKey, @NonNull DownloadCallback listener);

    public abstract void unregisterCallback(@NonNull String recordKey, @NonNull DownloadCallback listener);

    /**
     * Takes one or more keys as varargs, and the results arrive through RecordCallback rather than
     * as a return value.
     */
    public abstract void query(@NonNull RecordCallback listener, @NonNull String... recordKey);

    public abstract boolean isDownloading(@NonNull String recordKey);

    public DownloadBuilder newBuilder(@NonNull String url) {
        return DownloadBuilder.create(url);
    }
}
