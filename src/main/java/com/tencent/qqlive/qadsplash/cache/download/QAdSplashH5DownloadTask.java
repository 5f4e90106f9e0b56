/*
 * Downloads one H5 rich-media resource through QADH5Manager, keyed by its resUrl, as a
 * BaseQAdSplashDownloadTask subclass, and runs an optional finish runnable after the task
 * executes.
 */
package com.tencent.qqlive.qadsplash.cache.download;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdMraidRichMediaInfo;
import com.tencent.qqlive.qadsplash.cache.h5.QADH5Manager;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;
import com.tencent.qqlive.utils.AppUtils;

/**
 * 启屏接入层的H5下载任务逻辑：
 * 1.判断链接是否有效：http
 * 2.H5仅在允许蜂窝网络加载或者免流时下载
 * 3.如果文件存在，就不下载，上报成功
 * 4.下载成功则上报成功，下载失败则上报失败
 * 5.返回值为下载成功与失败
 */
public class QAdSplashH5DownloadTask extends BaseQAdSplashDownloadTask<SplashAdMraidRichMediaInfo> {

    /**
     * 最佳单逻辑，非等待返回的资源组，任务执行完后以Runnable回调
     */
    private final Runnable mFinishRunnable;

    public QAdSplashH5DownloadTask(String tag, @NonNull QAdSplashDownloadModel model,
                                   QAdResourceWrapper<SplashAdMraidRichMediaInfo> wrapper, Runnable runnable) {
        super(tag + "_QAdSplashH5DownloadTask", model, wrapper);
        // The runnable may be null; the best-order task passes one only for non-waiting H5
        // resources.
        mFinishRunnable = runnable;
    }

    @Override
    public void afterExecute(@NonNull QAdSelectResult<Boolean> result) {
        if (mFinishRunnable != null) {
            // Runs whatever the result, success or failure, whenever afterExecute is called.
            mFinishRunnable.run();
        }
    }

    @Override
    public boolean isParamsValid() {
        // Besides needing an http URL, the resource must allow cellular loading or the network
        // must have been free when the model was built. Example: cellular loading disabled and no
        // free network gives false, so executing returns without downloading.
        return AppUtils.isHttpUrl(getResourceInfo().resUrl) && (getResourceInfo().enableCellularNetworkLoad || mModel.isFreeNet());
    }

    @Override
    public boolean isRequireResource() {
        return getResourceInfo().isRequireResource;
    }

    @Override
    public String getResourceType() {
        // Passed as-is to the timing report as the resource type.
        return "3";
    }

    @Override
    public boolean isFileExists() {
        return QADH5Manager.get().isFileExists(getResourceInfo().resUrl);
    }

    @Override
    public void downloadSync() {
        // Blocking call; the base may run it on an IO thread under a timeout and then checks
        // isFileExists on the same URL.
        QADH5Manager.get().downloadSync(getResourceInfo().resUrl, getOrderInfo());
    }
}
