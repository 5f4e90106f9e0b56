/*
 * Carries the inputs of an anchor ad request, including video, page, platform, SDK, free-flow and
 * offline info, a VIP-state int and a session id, and encodes them as JCE tags 1 to 8. No field is
 * read or written under tag 0. Every tag is optional on read. writeTo always emits the int and
 * skips any object field or string that is null. readFrom and writeTo have to keep the same
 * tag-to-field mapping.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideAnchorRequest extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Static prototypes shared by all instances. The reader uses each one only as the type
     * template for the nested struct under its tag.
     */
    public static AdFreeFlowItem cache_freeFlowItem = new AdFreeFlowItem();
    public static AdOfflineInfo cache_adOfflineInfo = new AdOfflineInfo();
    public static AdPageInfo cache_adPageInfo = new AdPageInfo();
    public static AdSdkRequestInfo cache_adSdkRequestInfo = new AdSdkRequestInfo();
    public static AdVideoInfo cache_adVideoInfo = new AdVideoInfo();
    public static AdVideoPlatformInfo cache_adVideoPlatformInfo = new AdVideoPlatformInfo();
    public static int cache_adVipState = 0;
    @Nullable
    public AdOfflineInfo adOfflineInfo = null;
    @Nullable
    public AdPageInfo adPageInfo = null;
    @Nullable
    public AdSdkRequestInfo adSdkRequestInfo = null;
    @Nullable
    public AdVideoInfo adVideoInfo = null;
    @Nullable
    public AdVideoPlatformInfo adVideoPlatformInfo = null;
    public int adVipState = 0;
    @Nullable
    public AdFreeFlowItem freeFlowItem = null;
    @Nullable
    public String sessionId = "";

    public AdInsideAnchorRequest() {
    }

    public AdInsideAnchorRequest(AdVideoInfo adVideoInfo, int adVipState, AdPageInfo adPageInfo, AdVideoPlatformInfo adVideoPlatformInfo, AdSdkRequestInfo adSdkRequestInfo, AdFreeFlowItem freeFlowItem, AdOfflineInfo adOfflineInfo, String sessionId) {
        this.adVideoInfo = adVideoInfo;
        this.adVipState = adVipState;
        this.adPageInfo = adPageInfo;
        this.adVideoPlatformInfo = adVideoPlatformInfo;
        this.adSdkRequestInfo = adSdkRequestInfo;
        this.freeFlowItem = freeFlowItem;
        this.adOfflineInfo = adOfflineInfo;
        this.sessionId = sessionId;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Reads go in ascending tag order, 1 through 8, which matches the order that writeTo
        // emits.
        this.adVideoInfo = (AdVideoInfo) jceInputStream.read(cache_adVideoInfo, 1, false);
        // The current field value is passed in as the default, so an absent tag 2 leaves
        // adVipState as it was, which is 0 on a fresh instance.
        this.adVipState = jceInputStream.read(this.adVipState, 2, false);
        this.adPageInfo = (AdPageInfo) jceInputStream.read(cache_adPageInfo, 3, false);
        this.adVideoPlatformInfo = (AdVideoPlatformInfo) jceInputStream.read(cache_adVideoPlatformInfo, 4, false);
        this.adSdkRequestInfo = (AdSdkRequestInfo) jceInputStream.read(cache_adSdkRequestInfo, 5, false);
        this.freeFlowItem = (AdFreeFlowItem) jceInputStream.read(cache_freeFlowItem, 6, false);
        this.adOfflineInfo = (AdOfflineInfo) jceInputStream.read(cache_adOfflineInfo, 7, false);
        this.sessionId = jceInputStream.readString(8, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        AdVideoInfo currentAdVideoInfo = this.adVideoInfo;
        if (currentAdVideoInfo != null) {
            jceOutputStream.write(currentAdVideoInfo, 1);
        }
        // adVipState is a primitive and has no null case, so tag 2 appears in every encoded
        // request, even when its value is 0.
        jceOutputStream.write(this.adVipState, 2);
        AdPageInfo currentAdPageInfo = this.adPageInfo;
        if (currentAdPageInfo != null) {
            jceOutputStream.write(currentAdPageInfo, 3);
        }
        AdVideoPlatformInfo currentAdVideoPlatformInfo = this.adVideoPlatformInfo;
        if (currentAdVideoPlatformInfo != null) {
            jceOutputStream.write(currentAdVideoPlatformInfo, 4);
        }
        AdSdkRequestInfo currentAdSdkRequestInfo = this.adSdkRequestInfo;
        if (currentAdSdkRequestInfo != null) {
            jceOutputStream.write(currentAdSdkRequestInfo, 5);
        }
        AdFreeFlowItem currentFreeFlowItem = this.freeFlowItem;
        if (currentFreeFlowItem != null) {
            jceOutputStream.write(currentFreeFlowItem, 6);
        }
        AdOfflineInfo currentAdOfflineInfo = this.adOfflineInfo;
        if (currentAdOfflineInfo != null) {
            jceOutputStream.write(currentAdOfflineInfo, 7);
        }
        // sessionId starts as an empty string, but a null assigned by a caller or by readFrom
        // causes tag 8 to be left out.
        String currentSessionId = this.sessionId;
        if (currentSessionId != null) {
            jceOutputStream.write(currentSessionId, 8);
        }
    }
}
