package com.tencent.submarine.business.offlinedownload.api;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;

/**
 * 下载监听器
 */

public abstract class OfflineDownloadListener implements IVBDownloadListener {
}
