/*
 * Turns a recommended-video feed item into VideoInfo with the SHORT_VIDEO play strategy, and gives
 * its vid as text. The Object passed to either interface method is cast to RecommendVideoItem, so
 * other types throw ClassCastException. toPlayerMeta returns null without a vid, and copies poster
 * and report fields only when they exist. No collection info is attached or synced on this path.
 */
package com.tencent.videolite.android.presenter.convert;

import android.text.TextUtils;

import com.tencent.videolite.android.business.framework.model.item.RecommendVideoItem;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.litejce.ONARecommendVideoItem;
import com.tencent.videolite.android.feedplayer.player.DataConverter.Converter;

public class RecommendVideoConverter implements Converter {
    @Override
    public String toText(Object data) {
        return getVid((RecommendVideoItem) data);
    }

    @Override
    public Object convert(Object data) {
        return toPlayerMeta((RecommendVideoItem) data);
    }

    public VideoInfo toPlayerMeta(RecommendVideoItem data) {
        if (data == null) {
            return null;
        }
        VideoInfo videoInfo = new VideoInfo();
        ONARecommendVideoItem newInfo = data.getModel();
        // A null model, null info or empty vid all return null, so callers must check the result.
        if (!hasVid(newInfo)) {
            return null;
        }

        videoInfo.setVid(newInfo.info.vid);
        videoInfo.setCid(newInfo.info.parentId);
        videoInfo.setBufferTime(newInfo.info.videoFileSize);
        // 设置默认的播放控制器的类型为Feeds信息流播放器
        videoInfo.getController().setPlayStrategy("SHORT_VIDEO");
        videoInfo.getController().addReportParams(data.getDataKeyMap());
        // 设置上报参数
        if (hasImage(newInfo)) {
            videoInfo.setReportTag(newInfo.poster.poster.imageUrl);
        }
        if (hasTitle(newInfo)) {
            videoInfo.setTitle(newInfo.poster.poster.firstLine.text);
            // The title text is also used as the source URL.
            videoInfo.setSourceUrl(newInfo.poster.poster.firstLine.text);
        }
        // Both the poster action and the impression must be present before the two report extras
        // are put.
        if (hasAction(newInfo) && newInfo.poster.poster.impression != null) {
            videoInfo.getExtras().putParam("reportKey", newInfo.poster.poster.impression.reportKey);
            videoInfo.getExtras().putParam("reportParams", newInfo.poster.poster.impression.reportParams);
        }
        return videoInfo;
    }

    /**
     * Yields "" instead of null when there is no item or no vid.
     */
    public String getVid(RecommendVideoItem data) {
        if (data == null) {
            return "";
        }
        if (!hasVid(data.getModel())) {
            return "";
        }
        return data.getModel().info.vid;
    }

    private boolean hasVid(ONARecommendVideoItem newInfo) {
        if (newInfo == null) {
            return false;
        }

        if (newInfo.info == null) {
            return false;
        }

        return !TextUtils.isEmpty(newInfo.info.vid);
    }

    private boolean hasTitle(ONARecommendVideoItem newInfo) {
        if (newInfo == null) {
            return false;
        }

        if (newInfo.poster == null) {
            return false;
        }

        if (newInfo.poster.poster == null) {
            return false;
        }

        return newInfo.poster.poster.firstLine != null && !TextUtils.isEmpty(newInfo.poster.poster.firstLine.text);
    }

    /**
     * Only reached after hasVid has checked newInfo, so no null check on it is needed here.
     */
    private boolean hasAction(ONARecommendVideoItem newInfo) {
        if (newInfo.poster == null) {
            return false;
        }

        if (newInfo.poster.poster == null) {
            return false;
        }

        return newInfo.poster.poster.action != null;
    }

    /**
     * Any non-null imageUrl passes, an empty one included.
     */
    private boolean hasImage(ONARecommendVideoItem newInfo) {
        if (newInfo.poster == null) {
            return false;
        }

        if (newInfo.poster.poster == null) {
            return false;
        }

        return newInfo.poster.poster.imageUrl != null;
    }
}
