/*
 * Describes a recommendation item with text lines, display timing, report data and several
 * optional attachments, encoded as JCE fields under tags 0 to 16. Every tag is optional on decode,
 * so a sparse payload leaves each missing primitive at its current value. writeTo skips each
 * string or struct that is null, but writes type, popTime, durationTime, actionType and tagUIType
 * unconditionally. The static prototypes built at class load are shared type templates that
 * readFrom hands to the decoder for each nested struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RoundRecommentItem extends JceStruct {
    /**
     * Prototype instances, one per nested struct type, used only as templates when decoding.
     */
    public static ActionBarInfo cache_actionBarInfo;
    public static ExtraReportKV cache_report;
    public static AppInfo cache_apkInfo;
    public static HalfScreenInfo cache_hsInfo;
    public static MarketInfo cache_marketInfo;
    public static ResourceBannerItem cache_resourceBannerItem;
    public static VRSSItem cache_vRSSItem;
    public String imageUrl = "";
    public String firstLine = "";
    public String secondLine = "";
    public int type = 0;
    public String itemID = "";
    public ActionBarInfo actionBarInfo = null;
    public ExtraReportKV report = null;
    public int popTime = 0;
    public float durationTime = 0.0f;
    public AppInfo apkInfo = null;
    public HalfScreenInfo hsInfo = null;
    public int actionType = 0;
    public String contextInfo = "";
    public MarketInfo marketInfo = null;
    public ResourceBannerItem resourceBannerItem = null;
    public byte tagUIType = 0;
    public VRSSItem vRSSItem = null;

    public RoundRecommentItem() {
    }

    public RoundRecommentItem(String imageUrl, String firstLine, String secondLine, int type, String itemID,
            ActionBarInfo actionBarInfo, ExtraReportKV report, int popTime, float durationTime, AppInfo apkInfo,
            HalfScreenInfo hsInfo, int actionType, String contextInfo, MarketInfo marketInfo,
            ResourceBannerItem resourceBannerItem, byte tagUIType, VRSSItem vRSSItem) {
        this.imageUrl = imageUrl;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.type = type;
        this.itemID = itemID;
        this.actionBarInfo = actionBarInfo;
        this.report = report;
        this.popTime = popTime;
        this.durationTime = durationTime;
        this.apkInfo = apkInfo;
        this.hsInfo = hsInfo;
        this.actionType = actionType;
        this.contextInfo = contextInfo;
        this.marketInfo = marketInfo;
        this.resourceBannerItem = resourceBannerItem;
        this.tagUIType = tagUIType;
        this.vRSSItem = vRSSItem;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Fields are read in ascending tag order, the same order writeTo emits them. Changing a
        // tag number would misplace data sent by a peer that still uses the old number.
        this.imageUrl = inputStream.readString(0, false);
        this.firstLine = inputStream.readString(1, false);
        this.secondLine = inputStream.readString(2, false);
        this.type = inputStream.read(this.type, 3, false);
        this.itemID = inputStream.readString(4, false);
        this.actionBarInfo = (ActionBarInfo) inputStream.read(cache_actionBarInfo, 5, false);
        this.report = (ExtraReportKV) inputStream.read(cache_report, 6, false);
        this.popTime = inputStream.read(this.popTime, 7, false);
        // durationTime is a float on the wire, and the current value, 0.0f on a fresh object, is
        // kept when tag 8 is absent.
        this.durationTime = inputStream.read(this.durationTime, 8, false);
        this.apkInfo = (AppInfo) inputStream.read(cache_apkInfo, 9, false);
        this.hsInfo = (HalfScreenInfo) inputStream.read(cache_hsInfo, 10, false);
        this.actionType = inputStream.read(this.actionType, 11, false);
        this.contextInfo = inputStream.readString(12, false);
        this.marketInfo = (MarketInfo) inputStream.read(cache_marketInfo, 13, false);
        this.resourceBannerItem = (ResourceBannerItem) inputStream.read(cache_resourceBannerItem, 14, false);
        // Read through the byte overload so the value stays a byte; a missing tag 15 leaves the
        // current value.
        this.tagUIType = inputStream.read(this.tagUIType, 15, false);
        this.vRSSItem = (VRSSItem) inputStream.read(cache_vRSSItem, 16, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // A null string is left out so its tag is absent from the output; readFrom treats every
        // tag as optional, so the gap is accepted.
        if (this.imageUrl != null) {
            outputStream.write(this.imageUrl, 0);
        }
        if (this.firstLine != null) {
            outputStream.write(this.firstLine, 1);
        }
        if (this.secondLine != null) {
            outputStream.write(this.secondLine, 2);
        }
        // type is written even when it is 0, so a receiver cannot tell a zero from an unset value.
        outputStream.write(this.type, 3);
        if (this.itemID != null) {
            outputStream.write(this.itemID, 4);
        }
        if (this.actionBarInfo != null) {
            outputStream.write(this.actionBarInfo, 5);
        }
        if (this.report != null) {
            outputStream.write(this.report, 6);
        }
        outputStream.write(this.popTime, 7);
        // durationTime goes out as a float under tag 8 whether or not it was ever set.
        outputStream.write(this.durationTime, 8);
        if (this.apkInfo != null) {
            outputStream.write(this.apkInfo, 9);
        }
        if (this.hsInfo != null) {
            outputStream.write(this.hsInfo, 10);
        }
        outputStream.write(this.actionType, 11);
        if (this.contextInfo != null) {
            outputStream.write(this.contextInfo, 12);
        }
        if (this.marketInfo != null) {
            outputStream.write(this.marketInfo, 13);
        }
        if (this.resourceBannerItem != null) {
            outputStream.write(this.resourceBannerItem, 14);
        }
        // tagUIType goes out as a single byte under tag 15.
        outputStream.write(this.tagUIType, 15);
        if (this.vRSSItem != null) {
            outputStream.write(this.vRSSItem, 16);
        }
    }

    static {
        // Each prototype is created once when the class loads, before any readFrom can run.
        cache_actionBarInfo = new ActionBarInfo();
        cache_report = new ExtraReportKV();
        cache_apkInfo = new AppInfo();
        cache_hsInfo = new HalfScreenInfo();
        cache_marketInfo = new MarketInfo();
        cache_resourceBannerItem = new ResourceBannerItem();
        cache_vRSSItem = new VRSSItem();
    }
}
