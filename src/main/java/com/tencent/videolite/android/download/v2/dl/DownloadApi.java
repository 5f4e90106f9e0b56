/*
 * Declares the abstract entry point for download commands. Subclasses implement starting a
 * download from its parameters, pausing, resuming or cancelling one by tag (each with a
 * DownloadActionRequest), and release. The DownloadCenter given to the constructor is kept for
 * subclasses and exposed through getCenter.
 */
package com.tencent.videolite.android.download.v2.dl;

import com.tencent.videolite.android.download.v2.dl.center.DownloadCenter;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadActionRequest;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;

/**
 * 描述：定义起、停、恢复、取消接口
 */
public abstract class DownloadApi {

    protected DownloadCenter center;

    public DownloadApi(DownloadCenter center) {
        this.center = center;
    }

    /**
     * @return 获取DownloadCenter
     */
    public DownloadCenter getCenter() {
        return center;
    }

    public abstract void start(DownloadParams params, DownloadActionRequest request);

    public abstract void pause(String tag, DownloadActionRequest request);

    public abstract void resume(String tag, DownloadActionRequest request);

    public abstract void cancel(String tag, DownloadActionRequest request);

    public abstract void release();
}
