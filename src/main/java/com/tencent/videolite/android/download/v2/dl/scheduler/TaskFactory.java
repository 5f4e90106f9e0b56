/*
 * Single-method factory that builds a DownloadTask bound to a given DownloadCenter for one set of
 * download parameters.
 */
package com.tencent.videolite.android.download.v2.dl.scheduler;

import com.tencent.videolite.android.download.v2.dl.center.DownloadCenter;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;

/**
 * 描述：创建一个新的任务
 */
public interface TaskFactory {

    DownloadTask createTask(DownloadCenter center, DownloadParams fileParams);
}
