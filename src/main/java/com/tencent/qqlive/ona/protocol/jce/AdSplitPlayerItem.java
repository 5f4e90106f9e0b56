/*
 * Describes one split-screen ad for the player. It holds nested structs for click routing,
 * sharing, extra report data and action-button behaviour, plus show type, click material type,
 * full-screen image and video URLs and a display duration. Fields are bound to JCE tags 0 to 8 in
 * declaration order, and readFrom and writeTo must keep that mapping identical. Every tag is
 * optional on read. On write, struct and string fields are skipped when null, while the int and
 * long fields are always emitted.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 分屏广告。
 */
public final class AdSplitPlayerItem extends JceStruct {

    private static final long serialVersionUID = 0;

    /**
     * These prototype objects are handed to the decoder so it builds the right struct types for
     * tags 0 to 3. They are static and shared across all instances, so they carry no per-item
     * data.
     */
    public static AdOrderItem cache_orderItem = new AdOrderItem();
    public static AdShareItem cache_shareItem = new AdShareItem();
    public static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    public static AdActionBtnControlInfo cache_actionBtnInfo = new AdActionBtnControlInfo();
    public static int cache_adShowType = 0;
    public static int cache_clickType = 0;

    /**
     * 广告点击通跳信息
     */
    @Nullable
    public AdOrderItem orderItem = null;
    /**
     * 广告分享信息
     */
    @Nullable
    public AdShareItem shareItem = null;
    /**
     * 广告各位置额外的透传信息
     */
    @Nullable
    public AdInSideExtraReportItem extraReportItem = null;
    /**
     * 广告点击按钮展现逻辑
     */
    @Nullable
    public AdActionBtnControlInfo actionBtnInfo = null;
    /**
     * 分屏广告展现的形式，此字段默认为0
     */
    public int adShowType = 0;
    /**
     * 点击素材类型
     */
    public int clickType = 0;
    /**
     * 点击后跳转的图片url
     */
    @Nullable
    public String fullScreenImageUrl = "";
    /**
     * 点击后跳转的视频素材url
     */
    @Nullable
    public String fullScreenVideoUrl = "";
    /**
     * 广告素材展示时长
     */
    public long adShowDuration = 0;

    public AdSplitPlayerItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        orderItem = (AdOrderItem) jceInputStream.read(cache_orderItem, 0, false);
        shareItem = (AdShareItem) jceInputStream.read(cache_shareItem, 1, false);
        extraReportItem = (AdInSideExtraReportItem) jceInputStream.read(cache_extraReportItem, 2, false);
        actionBtnInfo = (AdActionBtnControlInfo) jceInputStream.read(cache_actionBtnInfo, 3, false);
        // Primitive reads fall back to the passed-in current value when the tag is absent. A
        // freshly built item therefore keeps 0 for show type, click type and duration.
        adShowType = jceInputStream.read(adShowType, 4, false);
        clickType = jceInputStream.read(clickType, 5, false);
        // readString takes no default, so an absent tag can leave these URLs null even though they
        // start as empty strings. writeTo guards against that by skipping null URLs.
        fullScreenImageUrl = jceInputStream.readString(6, false);
        fullScreenVideoUrl = jceInputStream.readString(7, false);
        adShowDuration = jceInputStream.read(adShowDuration, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (orderItem != null)
            jceOutputStream.write(orderItem, 0);

        if (shareItem != null)
            jceOutputStream.write(shareItem, 1);

        if (extraReportItem != null)
            jceOutputStream.write(extraReportItem, 2);

        if (actionBtnInfo != null)
            jceOutputStream.write(actionBtnInfo, 3);

        jceOutputStream.write(adShowType, 4);
        jceOutputStream.write(clickType, 5);

        if (fullScreenImageUrl != null)
            jceOutputStream.write(fullScreenImageUrl, 6);

        if (fullScreenVideoUrl != null)
            jceOutputStream.write(fullScreenVideoUrl, 7);

        jceOutputStream.write(adShowDuration, 8);
    }

    public AdSplitPlayerItem(AdOrderItem orderItem, AdShareItem shareItem, AdInSideExtraReportItem extraReportItem, AdActionBtnControlInfo actionBtnInfo, int adShowType, int clickType, String fullScreenImageUrl, String fullScreenVideoUrl, long adShowDuration) {
        this.orderItem = orderItem;
        this.shareItem = shareItem;
        this.extraReportItem = extraReportItem;
        this.actionBtnInfo = actionBtnInfo;
        this.adShowType = adShowType;
        this.clickType = clickType;
        this.fullScreenImageUrl = fullScreenImageUrl;
        this.fullScreenVideoUrl = fullScreenVideoUrl;
        this.adShowDuration = adShowDuration;
    }
}
