/*
 * Downloads one preload video. If its info has no videoUrl, it first resolves the vid through
 * QAdSplashVid2UrlTask, then passes the info and order to QADVideoManager. The file-exists check,
 * the validity check and the required flag all read the wrapped resource info.
 */
package com.tencent.qqlive.qadsplash.cache.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdVideoInfo;
import com.tencent.qqlive.qadsplash.cache.video.QADVideoManager;
import com.tencent.qqlive.qadsplash.task.QAdSelectResult;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 单个开屏预加载视频的下载任务，没有url时先通过vid请求url
 */
public class QAdSplashVideoDownloadTask extends BaseQAdSplashDownloadTask<SplashAdVideoInfo> {

    /**
     * Reused as the parent tag of the vid-to-url task started in downloadSync.
     */
    private final String mParentTag;

    public QAdSplashVideoDownloadTask(String parentTag, @NonNull QAdSplashDownloadModel model,
                                      QAdResourceWrapper<SplashAdVideoInfo> resourceWrapper) {
        super(parentTag + "_QAdSplashVideoDownloadTask", model, resourceWrapper);
        mParentTag = parentTag;
    }

    @Override
    public void downloadSync() {
        SplashAdOrderInfo orderInfo = getOrderInfo();
        SplashAdVideoInfo videoInfo = getResourceInfo();
        // Covers placeholder infos that hold only a vid.
        if (TextUtils.isEmpty(videoInfo.videoUrl)) {

            LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>> resourceMap = new LinkedHashMap<>();
            resourceMap.put(videoInfo.vid, new QAdResourceWrapper<>(orderInfo, videoInfo));

            QAdSplashVid2UrlTask vid2UrlTask = new QAdSplashVid2UrlTask(mParentTag, mModel, resourceMap);
            QAdSelectResult<LinkedHashMap<String, QAdResourceWrapper<SplashAdVideoInfo>>> vid2UrlResult =
                    vid2UrlTask.execute();

            Map<String, QAdResourceWrapper<SplashAdVideoInfo>> videoResourceMap = vid2UrlResult.getSelectResult();
            QAdResourceWrapper<SplashAdVideoInfo> resourceWrapper = videoResourceMap.get(videoInfo.vid);
            // If the vid did not resolve, the method returns and nothing is downloaded.
            if (resourceWrapper == null) {
                return;
            }
            // Continues with the info built from the server's answer, which carries the URL.
            orderInfo = resourceWrapper.getOrderInfo();
            videoInfo = resourceWrapper.getResourceInfo();
        }
        // The third argument is true only for download type 1.
        QADVideoManager.get().downloadSync(videoInfo, orderInfo, mModel.getDownloadType() == 1);
    }

    @Override
    public boolean isFileExists() {
        return QADVideoManager.get().isFileExists(getResourceInfo().vid);
    }

    @Override
    public boolean isParamsValid() {
        // Needs a vid, plus either cellular download allowed for this video or a free network as
        // reported by the model.
        return !TextUtils.isEmpty(getResourceInfo().vid) &&
                (getResourceInfo().enableCellularNetworkLoad || mModel.isFreeNet());
    }

    @Override
    public boolean isRequireResource() {
        return getResourceInfo().isRequireResource;
    }

    @Override
    public String getResourceType() {
        return "2";
    }
}
