/*
 * Builds a VideoInfo from a VideoData: convert copies identity, poster text, title, actions, pay
 * type and aspect ratio. buildActionInfo then adds report data plus an orientation tag taken from
 * the top Activity.
 */
package com.tencent.videolite.android.playermodel.converter;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.player.meta.VideoExtras;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;
import com.tencent.videolite.android.datamodel.litejce.VideoData;
import com.tencent.videolite.android.player.convert.VideoDataConverter;

/**
 * common类数据model转换
 */
public class VideoDataMetaConverter
        implements VideoDataConverter.Converter<VideoData, VideoInfo> {


    @Override
    public VideoInfo convert(final VideoData data) {
        // Without data or a vid there is nothing to play, so null is returned and no VideoInfo is
        // built.
        if (data == null || TextUtils.isEmpty(data.vid)) {
            return null;
        }
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setVid(data.vid);
        videoInfo.setCid(data.parentId);
        // Report tag, program name and logo URL are set only when both poster levels exist;
        // otherwise they stay unset.
        if (data.poster != null && data.poster.poster != null) {
            videoInfo.setReportTag(data.poster.poster.imageUrl);
            videoInfo.setProgramName(getTextOrEmpty(data.poster.poster.secondLine));
            videoInfo.setLogoUrl(getTextOrEmpty(data.poster.poster.thirdLine));
        }
        videoInfo.setTitle(data.title);
        videoInfo.setPlayAction(data.complaintAction);
        videoInfo.setShareItem(data.shareItem);
        videoInfo.setPayType(data.payStatus);
        videoInfo.setAspectRatio(data.streamRatio);

        videoInfo.setExtras(buildActionInfo(data));
        return videoInfo;
    }

    private static String getTextOrEmpty(TextInfo textInfo) {
        // A missing TextInfo becomes an empty string; a present one returns its text as is.
        if (textInfo == null) {
            return "";
        }
        return textInfo.text;
    }

    private static VideoExtras buildActionInfo(VideoData data) {
        // Data without an action gives null extras rather than an empty VideoExtras.
        if (data == null || data.action == null) {
            return null;
        }
        VideoExtras actionInfo = new VideoExtras();
        actionInfo.putParam("reportKey", data.action.reportKey);
        actionInfo.putParam("reportParams", data.action.reportParams);

        // 设备的横竖屏
        actionInfo.putParam("mod_id", getOrientationTag());
        return actionInfo;
    }

    private static String getOrientationTag() {
        Activity topActivity = LifecycleManager.getTopActivity();
        // 横竖屏信息
        if (topActivity == null) {
            return "";
        }
        // Portrait gives "small", landscape or any other orientation value gives "full", and no
        // top Activity gives an empty tag.
        return topActivity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_PORTRAIT
                ? "small" : "full";
    }
}
