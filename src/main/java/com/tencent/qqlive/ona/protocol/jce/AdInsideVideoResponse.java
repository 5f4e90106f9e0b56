/*
 * Holds an in-video ad response and converts it to and from a tagged stream. It holds an adCookie
 * string, common and episode info, errCode and emptyAdReason codes, report, filter and transparent
 * maps, extra info, advance, replace and skip info, a nextRequestInterval long, a stop flag and
 * the list of AdTempletItem entries. readFrom and writeTo visit tags 0 to 15 in the same ascending
 * order. Each nested or collection field is decoded against its static cache_ template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Tags: adCookie 0, commonInfo 1, emptyAdReason 2, episodeVideoInfo 3, errCode 4, extraDp3ReportMap 5, extraInfo 6, filterMap 7, getVInfoItem 8, midAdAdvanceInfo 9, nextRequestInterval 10, replaceOutsideInfo 11, skipAdInfo 12, stopRequestDynamicAd 13, transparentData 14, videoAdItemList 15. Every tag is optional on read; null objects are not written.
 */
public final class AdInsideVideoResponse extends JceStruct implements Cloneable {
    /**
     * Static templates shared by every response instance; readFrom passes each one to the stream
     * to name the type to decode for its tag.
     */
    public static AdResponseCommonInfo cache_commonInfo = new AdResponseCommonInfo();
    public static AdEpisodeVideoInfo cache_episodeVideoInfo = new AdEpisodeVideoInfo();
    public static Map<String,String> cache_extraDp3ReportMap = new HashMap<>();
    /**
     * The nested type needs a template two levels deep. The static block stores one key mapped to
     * a one-element list of String, so both the list type and its element type are known for tag
     * 7.
     */
    public static Map<String,ArrayList<String>> cache_filterMap = new HashMap<>();
    /**
     * AdInsideVideoExtraInfo's own readFrom reads its offlineIndexItemList against that class's
     * one-element AdInsideOfflineIndexItem template.
     */
    public static AdInsideVideoExtraInfo cache_extraInfo = new AdInsideVideoExtraInfo();
    public static AdGetVInfoItem cache_getVInfoItem = new AdGetVInfoItem();
    public static MidAdAdvanceInfo cache_midAdAdvanceInfo = new MidAdAdvanceInfo();
    public static AdInsideReplaceOutsideInfo cache_replaceOutsideInfo = new AdInsideReplaceOutsideInfo();
    public static InsideVideoSkipAdInfo cache_skipAdInfo = new InsideVideoSkipAdInfo();
    public static Map<String,String> cache_transparentData = new HashMap<>();
    public static ArrayList<AdTempletItem> cache_videoAdItemList = new ArrayList<>();
    public String adCookie = "";
    public AdResponseCommonInfo commonInfo = null;
    /**
     * emptyAdReason, errCode, nextRequestInterval and stopRequestDynamicAd are primitives, so
     * writeTo emits tags 2, 4, 10 and 13 on every call, even at 0 or false.
     */
    public int emptyAdReason = 0;
    public AdEpisodeVideoInfo episodeVideoInfo = null;
    public int errCode = 0;
    public Map<String,String> extraDp3ReportMap = null;
    public AdInsideVideoExtraInfo extraInfo = null;
    public Map<String,ArrayList<String>> filterMap = null;
    public AdGetVInfoItem getVInfoItem = null;
    public MidAdAdvanceInfo midAdAdvanceInfo = null;
    /**
     * A long, so tag 10 goes through the long overloads of read and write, with the current value
     * as the read fallback.
     */
    public long nextRequestInterval = 0;
    public AdInsideReplaceOutsideInfo replaceOutsideInfo = null;
    public InsideVideoSkipAdInfo skipAdInfo = null;
    public boolean stopRequestDynamicAd = false;
    public Map<String,String> transparentData = null;
    public ArrayList<AdTempletItem> videoAdItemList = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_extraDp3ReportMap.put("", "");
        cache_filterMap.put("", new ArrayList<>(java.util.Collections.singletonList("")));
        cache_transparentData.put("", "");
        cache_videoAdItemList.add(new AdTempletItem());
    }

    public AdInsideVideoResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adCookie = jceInputStream.readString(0, false);
        this.commonInfo = (AdResponseCommonInfo) jceInputStream.read(cache_commonInfo, 1, false);
        this.emptyAdReason = jceInputStream.read(this.emptyAdReason, 2, false);
        this.episodeVideoInfo = (AdEpisodeVideoInfo) jceInputStream.read(cache_episodeVideoInfo, 3, false);
        this.errCode = jceInputStream.read(this.errCode, 4, false);
        this.extraDp3ReportMap = (Map) jceInputStream.read(cache_extraDp3ReportMap, 5, false);
        this.extraInfo = (AdInsideVideoExtraInfo) jceInputStream.read(cache_extraInfo, 6, false);
        // The raw Map cast is unchecked; the value lists' element type comes only from the nested
        // template. The raw casts at tags 5, 14 and 15 work the same way.
        this.filterMap = (Map) jceInputStream.read(cache_filterMap, 7, false);
        this.getVInfoItem = (AdGetVInfoItem) jceInputStream.read(cache_getVInfoItem, 8, false);
        this.midAdAdvanceInfo = (MidAdAdvanceInfo) jceInputStream.read(cache_midAdAdvanceInfo, 9, false);
        this.nextRequestInterval = jceInputStream.read(this.nextRequestInterval, 10, false);
        this.replaceOutsideInfo = (AdInsideReplaceOutsideInfo) jceInputStream.read(cache_replaceOutsideInfo, 11, false);
        this.skipAdInfo = (InsideVideoSkipAdInfo) jceInputStream.read(cache_skipAdInfo, 12, false);
        this.stopRequestDynamicAd = jceInputStream.read(this.stopRequestDynamicAd, 13, false);
        this.transparentData = (Map) jceInputStream.read(cache_transparentData, 14, false);
        this.videoAdItemList = (ArrayList) jceInputStream.read(cache_videoAdItemList, 15, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Example: a response with adCookie and videoAdItemList set and every other object null
        // writes tags 0, 2, 4, 10, 13 and 15.
        if (this.adCookie != null) {
            jceOutputStream.write(this.adCookie, 0);
        }
        if (this.commonInfo != null) {
            jceOutputStream.write(this.commonInfo, 1);
        }
        jceOutputStream.write(this.emptyAdReason, 2);
        if (this.episodeVideoInfo != null) {
            jceOutputStream.write(this.episodeVideoInfo, 3);
        }
        jceOutputStream.write(this.errCode, 4);
        if (this.extraDp3ReportMap != null) {
            jceOutputStream.write(this.extraDp3ReportMap, 5);
        }
        if (this.extraInfo != null) {
            jceOutputStream.write(this.extraInfo, 6);
        }
        if (this.filterMap != null) {
            jceOutputStream.write(this.filterMap, 7);
        }
        if (this.getVInfoItem != null) {
            jceOutputStream.write(this.getVInfoItem, 8);
        }
        if (this.midAdAdvanceInfo != null) {
            jceOutputStream.write(this.midAdAdvanceInfo, 9);
        }
        jceOutputStream.write(this.nextRequestInterval, 10);
        if (this.replaceOutsideInfo != null) {
            jceOutputStream.write(this.replaceOutsideInfo, 11);
        }
        if (this.skipAdInfo != null) {
            jceOutputStream.write(this.skipAdInfo, 12);
        }
        jceOutputStream.write(this.stopRequestDynamicAd, 13);
        if (this.transparentData != null) {
            jceOutputStream.write(this.transparentData, 14);
        }
        // An empty videoAdItemList is still written under tag 15; only null skips it.
        if (this.videoAdItemList != null) {
            jceOutputStream.write(this.videoAdItemList, 15);
        }
    }
}
