/*
 * Carries an ad link's texts, image, timings and validity flags plus three nested structs, decoded
 * by readFrom and encoded by writeTo under tags 0 to 12. The three static cache_ instances are
 * shared type templates that readFrom hands to the stream for the nested tags, not per-object
 * state. Numeric and boolean fields are always written, while strings and nested structs are
 * emitted only when non-null, so a null nested struct leaves its tag out of the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: actionButtonInfo 0, bannerDisplayTime 1, bannerShowTime 2, buttonTitle 3, enableFullBannerClick 4, fullScreenSubTitle 5, imageUrl 6, isBannerValid 7, isValid 8, rewardGuideInfo 9, subTitle 10, timeLineBannerInfo 11, title 12. Every tag is optional on read; null objects are not written.
 */
public final class AdLinkInfo extends JceStruct implements Cloneable {
    /**
     * Shared by every instance and, in this class, used only as the template telling readFrom
     * which struct type tag 0 holds; putting decoded data into it would affect every later read.
     */
    public static AdCustomActionButtonInfo cache_actionButtonInfo = new AdCustomActionButtonInfo();
    public static AdRewardGuideInfo cache_rewardGuideInfo = new AdRewardGuideInfo();
    public static AdTimeLineBannerInfo cache_timeLineBannerInfo = new AdTimeLineBannerInfo();
    /**
     * Nested structs start null, unlike the strings, so code working with a freshly built
     * AdLinkInfo must null-check actionButtonInfo, rewardGuideInfo and timeLineBannerInfo.
     */
    public AdCustomActionButtonInfo actionButtonInfo = null;
    public int bannerDisplayTime = 0;
    public int bannerShowTime = 0;
    public String buttonTitle = "";
    public boolean enableFullBannerClick = false;
    public String fullScreenSubTitle = "";
    public String imageUrl = "";
    public boolean isBannerValid = false;
    public boolean isValid = false;
    public AdRewardGuideInfo rewardGuideInfo = null;
    public String subTitle = "";
    public AdTimeLineBannerInfo timeLineBannerInfo = null;
    public String title = "";

    public AdLinkInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads follow ascending tag order, the same order writeTo emits, since the stream
        // searches forward for each tag; moving a call ahead of a lower tag can make a field come
        // back missing.
        this.actionButtonInfo = (AdCustomActionButtonInfo) jceInputStream.read(cache_actionButtonInfo, 0, false);
        this.bannerDisplayTime = jceInputStream.read(this.bannerDisplayTime, 1, false);
        this.bannerShowTime = jceInputStream.read(this.bannerShowTime, 2, false);
        this.buttonTitle = jceInputStream.readString(3, false);
        // Booleans pass their current value as the fallback, so enableFullBannerClick,
        // isBannerValid and isValid stay false on a new instance when their tags are absent.
        this.enableFullBannerClick = jceInputStream.read(this.enableFullBannerClick, 4, false);
        this.fullScreenSubTitle = jceInputStream.readString(5, false);
        this.imageUrl = jceInputStream.readString(6, false);
        this.isBannerValid = jceInputStream.read(this.isBannerValid, 7, false);
        this.isValid = jceInputStream.read(this.isValid, 8, false);
        this.rewardGuideInfo = (AdRewardGuideInfo) jceInputStream.read(cache_rewardGuideInfo, 9, false);
        this.subTitle = jceInputStream.readString(10, false);
        this.timeLineBannerInfo = (AdTimeLineBannerInfo) jceInputStream.read(cache_timeLineBannerInfo, 11, false);
        this.title = jceInputStream.readString(12, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.actionButtonInfo != null) {
            jceOutputStream.write(this.actionButtonInfo, 0);
        }
        // bannerDisplayTime and bannerShowTime are written even when 0, so a reader always finds
        // tags 1 and 2 in output from this method.
        jceOutputStream.write(this.bannerDisplayTime, 1);
        jceOutputStream.write(this.bannerShowTime, 2);
        if (this.buttonTitle != null) {
            jceOutputStream.write(this.buttonTitle, 3);
        }
        jceOutputStream.write(this.enableFullBannerClick, 4);
        if (this.fullScreenSubTitle != null) {
            jceOutputStream.write(this.fullScreenSubTitle, 5);
        }
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 6);
        }
        jceOutputStream.write(this.isBannerValid, 7);
        jceOutputStream.write(this.isValid, 8);
        if (this.rewardGuideInfo != null) {
            jceOutputStream.write(this.rewardGuideInfo, 9);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 10);
        }
        if (this.timeLineBannerInfo != null) {
            jceOutputStream.write(this.timeLineBannerInfo, 11);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 12);
        }
    }
}
