/*
 * Carries the parts of one in-video ad entry and converts them to and from a tagged stream: nested
 * structs for the action button, extra report, form, interaction, link, max view, order, poster,
 * share, vibrate, video and video poster data, a list of AdTimeRange, and four int codes. readFrom
 * and writeTo walk tags 0 to 16 in the same ascending order. Each object field is decoded against
 * the static cache_ template of matching type, and the result is cast and stored in the instance
 * field. The struct for tag 16 is AdInsideVideoPoster.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: actionButtonInfo 0, adSubType 1, bannerType 2, extraReportItem 3, formInfo 4, interactionInfo 5, linkInfo 6, maxViewItem 7, orderItem 8, posterItem 9, shareItem 10, skipType 11, timeRange 12, vibrateInfo 13, videoAdType 14, videoItem 15, videoPoster 16. Every tag is optional on read; null objects are not written.
 */
public final class AdInsideVideoItem extends JceStruct implements Cloneable {
    /**
     * The cache_ fields are static, so every instance shares them. readFrom passes each one to the
     * stream only to name the type to decode for its tag; the decoded value goes into the matching
     * instance field.
     */
    public static AdCustomActionButtonInfo cache_actionButtonInfo = new AdCustomActionButtonInfo();
    public static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    public static AdFormInfo cache_formInfo = new AdFormInfo();
    public static AdInteractionInfo cache_interactionInfo = new AdInteractionInfo();
    public static AdLinkInfo cache_linkInfo = new AdLinkInfo();
    public static AdMaxViewItem cache_maxViewItem = new AdMaxViewItem();
    public static AdOrderItem cache_orderItem = new AdOrderItem();
    public static AdcPoster cache_posterItem = new AdcPoster();
    public static AdShareItem cache_shareItem = new AdShareItem();
    /**
     * Holds exactly one AdTimeRange once the class is initialised; readFrom passes it for tag 12.
     */
    public static ArrayList<AdTimeRange> cache_timeRange = new ArrayList<>();
    public static AdVibrateInfo cache_vibrateInfo = new AdVibrateInfo();
    public static AdVideoItem cache_videoItem = new AdVideoItem();
    public static AdInsideVideoPoster cache_videoPoster = new AdInsideVideoPoster();
    public AdCustomActionButtonInfo actionButtonInfo = null;
    /**
     * adSubType, bannerType, skipType and videoAdType are ints, so writeTo emits tags 1, 2, 11 and
     * 14 on every call, even at 0. Each object field is left out when null.
     */
    public int adSubType = 0;
    public int bannerType = 0;
    public AdInSideExtraReportItem extraReportItem = null;
    public AdFormInfo formInfo = null;
    public AdInteractionInfo interactionInfo = null;
    public AdLinkInfo linkInfo = null;
    public AdMaxViewItem maxViewItem = null;
    public AdOrderItem orderItem = null;
    public AdcPoster posterItem = null;
    public AdShareItem shareItem = null;
    public int skipType = 0;
    public ArrayList<AdTimeRange> timeRange = null;
    public AdVibrateInfo vibrateInfo = null;
    public int videoAdType = 0;
    public AdVideoItem videoItem = null;
    public AdInsideVideoPoster videoPoster = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_timeRange.add(new AdTimeRange());
    }

    public AdInsideVideoItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each reference field is replaced by whatever the stream returns for its tag, and each
        // cast matches the template's type. The int reads pass the field's current value as the
        // fallback for a missing tag.
        this.actionButtonInfo = (AdCustomActionButtonInfo) jceInputStream.read(cache_actionButtonInfo, 0, false);
        this.adSubType = jceInputStream.read(this.adSubType, 1, false);
        this.bannerType = jceInputStream.read(this.bannerType, 2, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read(cache_extraReportItem, 3, false);
        this.formInfo = (AdFormInfo) jceInputStream.read(cache_formInfo, 4, false);
        this.interactionInfo = (AdInteractionInfo) jceInputStream.read(cache_interactionInfo, 5, false);
        this.linkInfo = (AdLinkInfo) jceInputStream.read(cache_linkInfo, 6, false);
        this.maxViewItem = (AdMaxViewItem) jceInputStream.read(cache_maxViewItem, 7, false);
        this.orderItem = (AdOrderItem) jceInputStream.read(cache_orderItem, 8, false);
        this.posterItem = (AdcPoster) jceInputStream.read(cache_posterItem, 9, false);
        this.shareItem = (AdShareItem) jceInputStream.read(cache_shareItem, 10, false);
        this.skipType = jceInputStream.read(this.skipType, 11, false);
        // The compiler does not check the cast to the raw ArrayList type, so the element type
        // rests on the AdTimeRange template added in the static block.
        this.timeRange = (ArrayList) jceInputStream.read(cache_timeRange, 12, false);
        this.vibrateInfo = (AdVibrateInfo) jceInputStream.read(cache_vibrateInfo, 13, false);
        this.videoAdType = jceInputStream.read(this.videoAdType, 14, false);
        this.videoItem = (AdVideoItem) jceInputStream.read(cache_videoItem, 15, false);
        this.videoPoster = (AdInsideVideoPoster) jceInputStream.read(cache_videoPoster, 16, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Example: an item with only videoItem and videoPoster set writes tags 1, 2, 11, 14, 15
        // and 16, which are the four ints plus the two non-null objects.
        if (this.actionButtonInfo != null) {
            jceOutputStream.write(this.actionButtonInfo, 0);
        }
        jceOutputStream.write(this.adSubType, 1);
        jceOutputStream.write(this.bannerType, 2);
        if (this.extraReportItem != null) {
            jceOutputStream.write(this.extraReportItem, 3);
        }
        if (this.formInfo != null) {
            jceOutputStream.write(this.formInfo, 4);
        }
        if (this.interactionInfo != null) {
            jceOutputStream.write(this.interactionInfo, 5);
        }
        if (this.linkInfo != null) {
            jceOutputStream.write(this.linkInfo, 6);
        }
        if (this.maxViewItem != null) {
            jceOutputStream.write(this.maxViewItem, 7);
        }
        if (this.orderItem != null) {
            jceOutputStream.write(this.orderItem, 8);
        }
        if (this.posterItem != null) {
            jceOutputStream.write(this.posterItem, 9);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 10);
        }
        jceOutputStream.write(this.skipType, 11);
        // A non-null but empty timeRange list is still written under tag 12; only null skips it.
        if (this.timeRange != null) {
            jceOutputStream.write(this.timeRange, 12);
        }
        if (this.vibrateInfo != null) {
            jceOutputStream.write(this.vibrateInfo, 13);
        }
        jceOutputStream.write(this.videoAdType, 14);
        if (this.videoItem != null) {
            jceOutputStream.write(this.videoItem, 15);
        }
        if (this.videoPoster != null) {
            jceOutputStream.write(this.videoPoster, 16);
        }
    }
}
