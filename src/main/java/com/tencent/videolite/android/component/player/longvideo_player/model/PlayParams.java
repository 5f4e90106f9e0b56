/*
 * Event payload that PayEventMgr fills with top-tip text, progress 5000 and paid true; getUrl
 * returns AndroidUtils.getStringValue(url, "").
 */
package com.tencent.videolite.android.component.player.longvideo_player.model;

import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.player.meta.VideoInfo;

public class PlayParams {

    private String url;

    private int progress;

    private boolean paid;

    public String getUrl() {
        return AndroidUtils.getStringValue(url, "");
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /**
     * True only for a non-null video with non-empty lang, which PayEventMgr sets from the pay top
     * tip.
     */
    public static boolean isValidVideo(VideoInfo videoInfo) {
        return videoInfo != null && !TextUtils.isEmpty(videoInfo.getLang());
    }
}
