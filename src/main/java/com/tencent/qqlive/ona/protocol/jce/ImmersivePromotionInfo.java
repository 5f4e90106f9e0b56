/*
 * Describes one promotion shown in immersive mode: image and text, an optional app and action,
 * reporting strings, growth-pull settings, an action type with its context, market info and a
 * banner item. writeTo emits tags 0 to 11, skipping null objects and strings, and readFrom reads
 * the same tags back, all as optional. ImmersiveInfo uses this type for both its promotionInfo and
 * floatPromotionInfo fields, so a change to the tags here affects both.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ImmersivePromotionInfo extends JceStruct {
    /**
     * These type templates are shared by every instance. readFrom passes them so the stream knows
     * which struct class to decode under tags 2, 3, 10 and 11.
     */
    public static AppInfo cache_appInfo = new AppInfo();
    public static Action cache_action = new Action();
    public static MarketInfo cache_marketInfo = new MarketInfo();
    public static ResourceBannerItem cache_resourceBannerItem = new ResourceBannerItem();
    public String imageUrl = "";
    public String text = "";
    public AppInfo appInfo = null;
    public Action action = null;
    public String reportKey = "";
    public String reportParams = "";
    /**
     * Defaults to true. readFrom passes the current value as the default, so on a fresh object a
     * message without tag 6 leaves it true.
     */
    public boolean isPullGrowth = true;
    public int pullGrowthProtocolType = 0;
    public int actionType = 0;
    public String contextInfo = "";
    public MarketInfo marketInfo = null;
    public ResourceBannerItem resourceBannerItem = null;

    public ImmersivePromotionInfo() {
    }

    public ImmersivePromotionInfo(String imageUrl, String text, AppInfo appInfo, Action action, String reportKey, String reportParams, boolean isPullGrowth, int pullGrowthProtocolType, int actionType, String contextInfo, MarketInfo marketInfo, ResourceBannerItem resourceBannerItem) {
        this.imageUrl = imageUrl;
        this.text = text;
        this.appInfo = appInfo;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.isPullGrowth = isPullGrowth;
        this.pullGrowthProtocolType = pullGrowthProtocolType;
        this.actionType = actionType;
        this.contextInfo = contextInfo;
        this.marketInfo = marketInfo;
        this.resourceBannerItem = resourceBannerItem;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Strings and nested structs are written only when non-null, so a null value leaves its
        // tag out of the output entirely.
        String imageUrl = this.imageUrl;
        if (imageUrl != null) {
            jceOutputStream.write(imageUrl, 0);
        }
        String text = this.text;
        if (text != null) {
            jceOutputStream.write(text, 1);
        }
        AppInfo appInfo = this.appInfo;
        if (appInfo != null) {
            jceOutputStream.write(appInfo, 2);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 3);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 4);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 5);
        }
        // The boolean and the two ints at tags 6 to 8 are primitives and are always written, even
        // when they hold their defaults.
        jceOutputStream.write(this.isPullGrowth, 6);
        jceOutputStream.write(this.pullGrowthProtocolType, 7);
        jceOutputStream.write(this.actionType, 8);
        String contextInfo = this.contextInfo;
        if (contextInfo != null) {
            jceOutputStream.write(contextInfo, 9);
        }
        MarketInfo marketInfo = this.marketInfo;
        if (marketInfo != null) {
            jceOutputStream.write(marketInfo, 10);
        }
        ResourceBannerItem resourceBannerItem = this.resourceBannerItem;
        if (resourceBannerItem != null) {
            jceOutputStream.write(resourceBannerItem, 11);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // An absent string tag comes back from readString as null rather than the empty-string
        // default above, so after decoding, imageUrl, text or any other string field may be null.
        this.imageUrl = jceInputStream.readString(0, false);
        this.text = jceInputStream.readString(1, false);
        this.appInfo = (AppInfo) jceInputStream.read(cache_appInfo, 2, false);
        this.action = (Action) jceInputStream.read(cache_action, 3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
        this.isPullGrowth = jceInputStream.read(this.isPullGrowth, 6, false);
        this.pullGrowthProtocolType = jceInputStream.read(this.pullGrowthProtocolType, 7, false);
        this.actionType = jceInputStream.read(this.actionType, 8, false);
        this.contextInfo = jceInputStream.readString(9, false);
        this.marketInfo = (MarketInfo) jceInputStream.read(cache_marketInfo, 10, false);
        this.resourceBannerItem = (ResourceBannerItem) jceInputStream.read(cache_resourceBannerItem, 11, false);
    }
}
