/*
 * Encodes one recommended feed item: image URLs, three text lines, type codes, an item ID, a set
 * of sub-structs (action bar, report, app, video, market and banner) and two flags, all on
 * optional JCE tags 0 to 18. The order in which fields are declared differs from tag order; the
 * wire layout is set by the tag numbers in readFrom and writeTo, which follow the constructor's
 * parameter order. writeTo skips null reference fields but always writes the int and boolean
 * fields, and readFrom reads every tag in ascending order. The static cache_ fields, created once
 * in the static block, are the type templates the decoder uses for list and struct tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RecommendItem extends JceStruct {
    public String firstLine = "";
    public String secondLine = "";
    public String thirdLine = "";
    public String itemID = "";
    /**
     * Defaults to true, and readFrom passes the current value as the fallback, so a stream without
     * tag 9 leaves it true on a fresh object. isShowDownload behaves the same way for tag 13.
     */
    public boolean isPullGrowth = true;
    public int pullGrowthProtocolType = 0;
    public VideoItemData videoItemData = null;
    public String dynamicImageUrl = "";
    public boolean isShowDownload = true;
    public int uiType = 0;
    public String contextInfo = "";
    public MarketInfo marketInfo = null;
    public ResourceBannerItem resourceBannerItem = null;
    /**
     * These templates are declared without initialisers and are all created together in the static
     * block, before any instance can decode.
     */
    public static ArrayList<String> cache_imageUrlList;
    public static ActionBarInfo cache_actionBarInfo;
    public static ExtraReportKV cache_report;
    public static AppInfo cache_apkInfo;
    public static VideoItemData cache_videoItemData;
    public static MarketInfo cache_marketInfo;
    public static ResourceBannerItem cache_resourceBannerItem;
    public ArrayList<String> imageUrlList = null;
    public int type = 0;
    public ActionBarInfo actionBarInfo = null;
    public ExtraReportKV report = null;
    public AppInfo apkInfo = null;
    public int actionType = 0;

    static {
        // The single empty string lets the decoder see that tag 0 holds strings.
        cache_imageUrlList = new ArrayList<>();
        cache_imageUrlList.add("");
        cache_actionBarInfo = new ActionBarInfo();
        cache_report = new ExtraReportKV();
        cache_apkInfo = new AppInfo();
        cache_videoItemData = new VideoItemData();
        cache_marketInfo = new MarketInfo();
        cache_resourceBannerItem = new ResourceBannerItem();
    }

    public RecommendItem() {
    }

    /**
     * Parameters follow tag order from 0 to 18, not field declaration order, so positional calls
     * must follow that sequence; for example, the fifth argument, type, goes to tag 4.
     */
    public RecommendItem(ArrayList<String> imageUrlList, String firstLine, String secondLine, String thirdLine, int type, String itemID, ActionBarInfo actionBarInfo, ExtraReportKV report, AppInfo apkInfo, boolean isPullGrowth, int pullGrowthProtocolType, VideoItemData videoItemData, String dynamicImageUrl, boolean isShowDownload, int uiType, String contextInfo, int actionType, MarketInfo marketInfo, ResourceBannerItem resourceBannerItem) {
        this.imageUrlList = imageUrlList;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
        this.type = type;
        this.itemID = itemID;
        this.actionBarInfo = actionBarInfo;
        this.report = report;
        this.apkInfo = apkInfo;
        this.isPullGrowth = isPullGrowth;
        this.pullGrowthProtocolType = pullGrowthProtocolType;
        this.videoItemData = videoItemData;
        this.dynamicImageUrl = dynamicImageUrl;
        this.isShowDownload = isShowDownload;
        this.uiType = uiType;
        this.contextInfo = contextInfo;
        this.actionType = actionType;
        this.marketInfo = marketInfo;
        this.resourceBannerItem = resourceBannerItem;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is optional, so when a reference tag is absent, the stream's optional read
        // returns null and overwrites the field's initial value.
        this.imageUrlList = (ArrayList) jceInputStream.read(cache_imageUrlList, 0, false);
        this.firstLine = jceInputStream.readString(1, false);
        this.secondLine = jceInputStream.readString(2, false);
        this.thirdLine = jceInputStream.readString(3, false);
        // type passes its current value as the default, so a missing tag 4 keeps 0 on a fresh
        // object; tags 10, 14 and 16 work the same way.
        this.type = jceInputStream.read(this.type, 4, false);
        this.itemID = jceInputStream.readString(5, false);
        this.actionBarInfo = (ActionBarInfo) jceInputStream.read(cache_actionBarInfo, 6, false);
        this.report = (ExtraReportKV) jceInputStream.read(cache_report, 7, false);
        this.apkInfo = (AppInfo) jceInputStream.read(cache_apkInfo, 8, false);
        this.isPullGrowth = jceInputStream.read(this.isPullGrowth, 9, false);
        this.pullGrowthProtocolType = jceInputStream.read(this.pullGrowthProtocolType, 10, false);
        this.videoItemData = (VideoItemData) jceInputStream.read(cache_videoItemData, 11, false);
        this.dynamicImageUrl = jceInputStream.readString(12, false);
        this.isShowDownload = jceInputStream.read(this.isShowDownload, 13, false);
        this.uiType = jceInputStream.read(this.uiType, 14, false);
        this.contextInfo = jceInputStream.readString(15, false);
        this.actionType = jceInputStream.read(this.actionType, 16, false);
        this.marketInfo = (MarketInfo) jceInputStream.read(cache_marketInfo, 17, false);
        this.resourceBannerItem = (ResourceBannerItem) jceInputStream.read(cache_resourceBannerItem, 18, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null references are left out of the stream, and the reader treats them as absent
        // optional tags.
        if (this.imageUrlList != null) {
            jceOutputStream.write(this.imageUrlList, 0);
        }
        if (this.firstLine != null) {
            jceOutputStream.write(this.firstLine, 1);
        }
        if (this.secondLine != null) {
            jceOutputStream.write(this.secondLine, 2);
        }
        if (this.thirdLine != null) {
            jceOutputStream.write(this.thirdLine, 3);
        }
        // Primitive fields have no null state, so tags 4, 9, 10, 13, 14 and 16 are present in
        // every output.
        jceOutputStream.write(this.type, 4);
        if (this.itemID != null) {
            jceOutputStream.write(this.itemID, 5);
        }
        if (this.actionBarInfo != null) {
            jceOutputStream.write(this.actionBarInfo, 6);
        }
        if (this.report != null) {
            jceOutputStream.write(this.report, 7);
        }
        if (this.apkInfo != null) {
            jceOutputStream.write(this.apkInfo, 8);
        }
        jceOutputStream.write(this.isPullGrowth, 9);
        jceOutputStream.write(this.pullGrowthProtocolType, 10);
        if (this.videoItemData != null) {
            jceOutputStream.write(this.videoItemData, 11);
        }
        if (this.dynamicImageUrl != null) {
            jceOutputStream.write(this.dynamicImageUrl, 12);
        }
        jceOutputStream.write(this.isShowDownload, 13);
        jceOutputStream.write(this.uiType, 14);
        if (this.contextInfo != null) {
            jceOutputStream.write(this.contextInfo, 15);
        }
        // actionType uses tag 16 even though it is declared last among the fields; keep this
        // number if the fields are reordered.
        jceOutputStream.write(this.actionType, 16);
        if (this.marketInfo != null) {
            jceOutputStream.write(this.marketInfo, 17);
        }
        if (this.resourceBannerItem != null) {
            jceOutputStream.write(this.resourceBannerItem, 18);
        }
    }
}
