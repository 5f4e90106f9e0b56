/*
 * Holds the data for one in-video ad poster and converts it to and from a tagged stream. It holds
 * advertiser and title structs, a button action, long-video, reward-skip and download-channel
 * data, skip texts, a skip duration and type, a countdown view type, and flags for screen clicks
 * and muting. readFrom and writeTo cover tags 0 to 13 in the same ascending order. Each nested
 * struct is decoded against its shared static cache_ template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: advertiserInfo 0, buttonAction 1, countDownViewType 2, enableScreenClick 3, longVideoInfo 4, rewardSkipVideoAdInfo 5, skipAdDuration 6, skipAdSubtitle 7, skipAdtitle 8, skipType 9, titleInfo 10, trueViewSkipAdTitle 11, downloadChannelInfo 12, muted 13. Every tag is optional on read; null objects are not written.
 */
public final class AdInsideVideoPoster extends JceStruct implements Cloneable {
    /**
     * Static templates shared by every instance; readFrom only passes them to the stream to name
     * the types for tags 0, 1, 4, 5, 10 and 12.
     */
    public static AdAdvertiserInfo cache_advertiserInfo = new AdAdvertiserInfo();
    public static AdAction cache_buttonAction = new AdAction();
    public static AdLongVideoInfo cache_longVideoInfo = new AdLongVideoInfo();
    public static RewardSkipVideoAdInfo cache_rewardSkipVideoAdInfo = new RewardSkipVideoAdInfo();
    public static AdInsideVideoTitle cache_titleInfo = new AdInsideVideoTitle();
    public static AppDownloadChannelInfo cache_downloadChannelInfo = new AppDownloadChannelInfo();
    public AdAdvertiserInfo advertiserInfo = null;
    public AdAction buttonAction = null;
    /**
     * countDownViewType, enableScreenClick, skipAdDuration, skipType and muted are primitives, so
     * writeTo emits tags 2, 3, 6, 9 and 13 on every call, false and 0 included.
     */
    public int countDownViewType = 0;
    public boolean enableScreenClick = false;
    public AdLongVideoInfo longVideoInfo = null;
    public RewardSkipVideoAdInfo rewardSkipVideoAdInfo = null;
    public int skipAdDuration = 0;
    public String skipAdSubtitle = "";
    public String skipAdtitle = "";
    public int skipType = 0;
    public AdInsideVideoTitle titleInfo = null;
    public String trueViewSkipAdTitle = "";
    public AppDownloadChannelInfo downloadChannelInfo = null;
    public boolean muted = false;

    public AdInsideVideoPoster() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.advertiserInfo = (AdAdvertiserInfo) jceInputStream.read(cache_advertiserInfo, 0, false);
        this.buttonAction = (AdAction) jceInputStream.read(cache_buttonAction, 1, false);
        this.countDownViewType = jceInputStream.read(this.countDownViewType, 2, false);
        // The boolean read follows the same pattern as the int reads: the current value is passed
        // as the fallback for a missing tag 3. Tag 13 below works the same way.
        this.enableScreenClick = jceInputStream.read(this.enableScreenClick, 3, false);
        this.longVideoInfo = (AdLongVideoInfo) jceInputStream.read(cache_longVideoInfo, 4, false);
        this.rewardSkipVideoAdInfo = (RewardSkipVideoAdInfo) jceInputStream.read(cache_rewardSkipVideoAdInfo, 5, false);
        this.skipAdDuration = jceInputStream.read(this.skipAdDuration, 6, false);
        // Tags 7, 8 and 11 are the three String tags. Unlike the primitive reads, readString takes
        // no fallback value, so the field takes whatever the stream yields for that tag.
        this.skipAdSubtitle = jceInputStream.readString(7, false);
        this.skipAdtitle = jceInputStream.readString(8, false);
        this.skipType = jceInputStream.read(this.skipType, 9, false);
        this.titleInfo = (AdInsideVideoTitle) jceInputStream.read(cache_titleInfo, 10, false);
        this.trueViewSkipAdTitle = jceInputStream.readString(11, false);
        this.downloadChannelInfo = (AppDownloadChannelInfo) jceInputStream.read(cache_downloadChannelInfo, 12, false);
        this.muted = jceInputStream.read(this.muted, 13, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.advertiserInfo != null) {
            jceOutputStream.write(this.advertiserInfo, 0);
        }
        if (this.buttonAction != null) {
            jceOutputStream.write(this.buttonAction, 1);
        }
        jceOutputStream.write(this.countDownViewType, 2);
        jceOutputStream.write(this.enableScreenClick, 3);
        if (this.longVideoInfo != null) {
            jceOutputStream.write(this.longVideoInfo, 4);
        }
        if (this.rewardSkipVideoAdInfo != null) {
            jceOutputStream.write(this.rewardSkipVideoAdInfo, 5);
        }
        jceOutputStream.write(this.skipAdDuration, 6);
        // Example: with skipAdSubtitle null and skipAdtitle set, tag 8 is written and tag 7 is
        // skipped, so a reader of this output finds no tag 7.
        if (this.skipAdSubtitle != null) {
            jceOutputStream.write(this.skipAdSubtitle, 7);
        }
        if (this.skipAdtitle != null) {
            jceOutputStream.write(this.skipAdtitle, 8);
        }
        jceOutputStream.write(this.skipType, 9);
        if (this.titleInfo != null) {
            jceOutputStream.write(this.titleInfo, 10);
        }
        if (this.trueViewSkipAdTitle != null) {
            jceOutputStream.write(this.trueViewSkipAdTitle, 11);
        }
        if (this.downloadChannelInfo != null) {
            jceOutputStream.write(this.downloadChannelInfo, 12);
        }
        jceOutputStream.write(this.muted, 13);
    }
}
