/*
 * Mutable holder for the playing video's share data: title, subtitle, image URL, target URL and
 * description. Subtitle and description have setters only, so the shown code reads them back only
 * through toString.
 */
package com.tencent.submarine.android.component.player.api;

/**
 * 分享信息：播放中视频的分享标题、副标题、图片、链接和描述。
 */
public class ShareInfo {
    private String title;
    private String subTitle;
    private String imageUrl;
    private String targetUrl;
    private String desc;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public String toString() {
        // Null fields print as "null". With only the title "Ep1" set, the text is
        // "ShareInfo{title=Ep1, subTitle=null, imageUrl=null, targetUrl=null, desc=null}".
        return "ShareInfo{title=" + title + ", subTitle=" + subTitle + ", imageUrl=" + imageUrl
                + ", targetUrl=" + targetUrl + ", desc=" + desc + "}";
    }
}
