/*
 * Downloads one splash picture through QADImageManager, keyed by its picUrl, as a
 * BaseQAdSplashDownloadTask subclass.
 */
package com.tencent.qqlive.qadsplash.cache.download;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdPictureInfo;
import com.tencent.qqlive.qadsplash.cache.image.QADImageManager;
import com.tencent.qqlive.utils.AppUtils;

/**
 * 启屏接入层的Image下载任务逻辑：
 * 1.判断链接是否有效：http
 * 2.如果文件存在，就不下载，上报成功
 * 3.下载成功则上报成功，下载失败则上报失败
 * 4.返回值为下载成功与失败
 */
public class QAdSplashImageDownloadTask extends BaseQAdSplashDownloadTask<SplashAdPictureInfo> {

    public QAdSplashImageDownloadTask(String tag, @NonNull QAdSplashDownloadModel model, QAdResourceWrapper<SplashAdPictureInfo> wrapper) {
        super(tag + "_QAdSplashImageDownloadTask", model, wrapper);
    }

    @Override
    public boolean isParamsValid() {
        // Validity checks only for an http URL; unlike the H5 task, there is no network-type
        // condition.
        return AppUtils.isHttpUrl(getResourceInfo().picUrl);
    }

    @Override
    public boolean isRequireResource() {
        return getResourceInfo().isRequireResource;
    }

    @Override
    public String getResourceType() {
        // Passed as-is to the timing report as the resource type.
        return "1";
    }

    @Override
    public boolean isFileExists() {
        return QADImageManager.get().isFileExists(getResourceInfo().picUrl);
    }

    @Override
    public void downloadSync() {
        // Blocking call; success is judged afterwards by isFileExists on the same picUrl, not by
        // this method.
        QADImageManager.get().downloadSync(getResourceInfo().picUrl, getOrderInfo());
    }
}
