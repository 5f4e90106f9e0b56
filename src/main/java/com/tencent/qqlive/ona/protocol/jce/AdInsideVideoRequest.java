/*
 * Holds the data for an in-video ad request and converts it to and from a tagged stream. It holds
 * creative-profile, offline, page, SDK, video and platform structs, an extra-info struct, a
 * free-flow item, a String-to-String filterMap, a watchedVidList of Strings, and int and boolean
 * settings. readFrom and writeTo use tags 0 to 13 in the same ascending order. Each nested or
 * collection field is decoded against a static cache_ template of matching type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Tags: adCreativeProfileInfo 0, adOfflineInfo 1, adPageInfo 2, adSdkRequestInfo 3, adVideoInfo 4, adVideoPlatformInfo 5, adVipState 6, extraInfo 7, filterMap 8, freeFlowItem 9, isFirstOrderShowDay 10, requestAdType 11, screenMode 12, watchedVidList 13. Every tag is optional on read; null objects are not written.
 */
public final class AdInsideVideoRequest extends JceStruct implements Cloneable {
    /**
     * All cache_ fields are static and therefore shared across every request instance. In readFrom
     * they serve only as type templates, and the decoded values go into the instance fields.
     */
    public static AdCreativeProfileInfo cache_adCreativeProfileInfo = new AdCreativeProfileInfo();
    public static AdOfflineInfo cache_adOfflineInfo = new AdOfflineInfo();
    public static AdPageInfo cache_adPageInfo = new AdPageInfo();
    public static AdSdkRequestInfo cache_adSdkRequestInfo = new AdSdkRequestInfo();
    public static AdVideoInfo cache_adVideoInfo = new AdVideoInfo();
    public static AdVideoPlatformInfo cache_adVideoPlatformInfo = new AdVideoPlatformInfo();
    public static AdInsideVideoRequestExtraInfo cache_extraInfo = new AdInsideVideoRequestExtraInfo();
    /**
     * The static block puts one String key and value in this map, which gives the stream the key
     * and value types for tag 8.
     */
    public static Map<String,String> cache_filterMap = new HashMap<>();
    public static AdFreeFlowItem cache_freeFlowItem = new AdFreeFlowItem();
    /**
     * The static block gives this list one String element, so the stream can tell that tag 13
     * holds a list of Strings.
     */
    public static ArrayList<String> cache_watchedVidList = new ArrayList<>();
    public AdCreativeProfileInfo adCreativeProfileInfo = null;
    public AdOfflineInfo adOfflineInfo = null;
    public AdPageInfo adPageInfo = null;
    public AdSdkRequestInfo adSdkRequestInfo = null;
    public AdVideoInfo adVideoInfo = null;
    public AdVideoPlatformInfo adVideoPlatformInfo = null;
    /**
     * adVipState, isFirstOrderShowDay, requestAdType and screenMode are primitives, so writeTo
     * emits tags 6, 10, 11 and 12 every time, even at 0 or false.
     */
    public int adVipState = 0;
    public AdInsideVideoRequestExtraInfo extraInfo = null;
    public Map<String,String> filterMap = null;
    public AdFreeFlowItem freeFlowItem = null;
    public boolean isFirstOrderShowDay = false;
    public int requestAdType = 0;
    public int screenMode = 0;
    public ArrayList<String> watchedVidList = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_filterMap.put("", "");
        cache_watchedVidList.add("");
    }

    public AdInsideVideoRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adCreativeProfileInfo = (AdCreativeProfileInfo) jceInputStream.read(cache_adCreativeProfileInfo, 0, false);
        this.adOfflineInfo = (AdOfflineInfo) jceInputStream.read(cache_adOfflineInfo, 1, false);
        this.adPageInfo = (AdPageInfo) jceInputStream.read(cache_adPageInfo, 2, false);
        this.adSdkRequestInfo = (AdSdkRequestInfo) jceInputStream.read(cache_adSdkRequestInfo, 3, false);
        this.adVideoInfo = (AdVideoInfo) jceInputStream.read(cache_adVideoInfo, 4, false);
        this.adVideoPlatformInfo = (AdVideoPlatformInfo) jceInputStream.read(cache_adVideoPlatformInfo, 5, false);
        this.adVipState = jceInputStream.read(this.adVipState, 6, false);
        this.extraInfo = (AdInsideVideoRequestExtraInfo) jceInputStream.read(cache_extraInfo, 7, false);
        // The raw Map cast here and the raw ArrayList cast at tag 13 are unchecked. The key, value
        // and element types come from the templates filled in the static block.
        this.filterMap = (Map) jceInputStream.read(cache_filterMap, 8, false);
        this.freeFlowItem = (AdFreeFlowItem) jceInputStream.read(cache_freeFlowItem, 9, false);
        this.isFirstOrderShowDay = jceInputStream.read(this.isFirstOrderShowDay, 10, false);
        this.requestAdType = jceInputStream.read(this.requestAdType, 11, false);
        this.screenMode = jceInputStream.read(this.screenMode, 12, false);
        this.watchedVidList = (ArrayList) jceInputStream.read(cache_watchedVidList, 13, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.adCreativeProfileInfo != null) {
            jceOutputStream.write(this.adCreativeProfileInfo, 0);
        }
        if (this.adOfflineInfo != null) {
            jceOutputStream.write(this.adOfflineInfo, 1);
        }
        if (this.adPageInfo != null) {
            jceOutputStream.write(this.adPageInfo, 2);
        }
        if (this.adSdkRequestInfo != null) {
            jceOutputStream.write(this.adSdkRequestInfo, 3);
        }
        if (this.adVideoInfo != null) {
            jceOutputStream.write(this.adVideoInfo, 4);
        }
        if (this.adVideoPlatformInfo != null) {
            jceOutputStream.write(this.adVideoPlatformInfo, 5);
        }
        // Example: a request with only adVideoInfo and filterMap set writes tags 4, 6, 8, 10, 11
        // and 12, which are the two objects plus the four primitives.
        jceOutputStream.write(this.adVipState, 6);
        if (this.extraInfo != null) {
            jceOutputStream.write(this.extraInfo, 7);
        }
        // An empty filterMap is still written under tag 8; only a null map is skipped.
        if (this.filterMap != null) {
            jceOutputStream.write(this.filterMap, 8);
        }
        if (this.freeFlowItem != null) {
            jceOutputStream.write(this.freeFlowItem, 9);
        }
        jceOutputStream.write(this.isFirstOrderShowDay, 10);
        jceOutputStream.write(this.requestAdType, 11);
        jceOutputStream.write(this.screenMode, 12);
        if (this.watchedVidList != null) {
            jceOutputStream.write(this.watchedVidList, 13);
        }
    }
}
