package com.tencent.qqlive.playerinterface;

import android.text.TextUtils;

/**
 * One ad item for the ad player: a video (url or cached file, vid, cid, duration, format, size,
 * md5, definition) or an image (image url and how long it shows).
 */
public class QAdVideoItem {
    private String cid;
    private String vid;
    private long duration;
    private String encodeFormat;
    private long fileSize;
    private String fileMd5;
    private String cachePath;
    private String definition;
    private String playUrl;
    private boolean cached;
    private boolean videoWithAlpha;
    private String imageUrl;
    private long imageDurationMs;
    private int maxViewDuration;

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getEncodeFormat() {
        return encodeFormat;
    }

    public void setEncodeFormat(String encodeFormat) {
        this.encodeFormat = encodeFormat;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getCachePath() {
        return cachePath;
    }

    public void setCachePath(String cachePath) {
        this.cachePath = cachePath;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public boolean isCached() {
        return cached;
    }

    public void setCached(boolean cached) {
        this.cached = cached;
    }

    public boolean isVideoWithAlpha() {
        return videoWithAlpha;
    }

    public void setVideoWithAlpha(boolean videoWithAlpha) {
        this.videoWithAlpha = videoWithAlpha;
    }

    /** An item with an image url is an image item. */
    public boolean isImage() {
        return !TextUtils.isEmpty(imageUrl);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getImageDurationMs() {
        return imageDurationMs;
    }

    public void setImageDurationMs(long imageDurationMs) {
        this.imageDurationMs = imageDurationMs;
    }

    /** The order's max-view show time; 0 when the ad has no max view. */
    public int getMaxViewDuration() {
        return maxViewDuration;
    }

    public void setMaxViewDuration(int maxViewDuration) {
        this.maxViewDuration = maxViewDuration;
    }

    /** Shown in the max view, as QAdMaxViewController decides: a show time above 0. */
    public boolean isMaxView() {
        return maxViewDuration > 0;
    }
}
