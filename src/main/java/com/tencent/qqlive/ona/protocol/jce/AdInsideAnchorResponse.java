/*
 * Holds the result of an anchor ad request: an error code and message, the anchor items, an expiry
 * time, a cookie, common response info, the request-timing and dynamic-request flags, mid-ad
 * advance info and a real-time-update switch. These are mapped to JCE tags 0 to 9. Only errCode at
 * tag 0 is marked required on read. Primitives are always written, and strings, lists and structs
 * are written only when they are not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideAnchorResponse extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * These three prototypes are declared without initializers and are set in the static block.
     * The list prototype gets one AdAnchorItem so the reader knows the element type for tag 2.
     */
    public static ArrayList<AdAnchorItem> cache_anchorItemList;
    public static AdResponseCommonInfo cache_commonInfo;
    public static MidAdAdvanceInfo cache_midAdAdvanceInfo;
    @Nullable
    public ArrayList<AdAnchorItem> anchorItemList = null;
    @Nullable
    public String adCookie = "";
    @Nullable
    public AdResponseCommonInfo commonInfo = null;
    public long firstRequestInterval = 0;
    public boolean enableDynamicRequest = false;
    @Nullable
    public MidAdAdvanceInfo midAdAdvanceInfo = null;
    public boolean useNewRealTimeUpdateAd = false;
    public int errCode = 0;
    @Nullable
    public String errMsg = "";
    public long expiredTime = 0;

    static {
        // The list is assigned to the static field before its sample element is added. Since both
        // refer to the same object, the prototype still ends up holding exactly one item.
        ArrayList<AdAnchorItem> anchorItems = new ArrayList<>();
        cache_anchorItemList = anchorItems;
        anchorItems.add(new AdAnchorItem());
        cache_commonInfo = new AdResponseCommonInfo();
        cache_midAdAdvanceInfo = new MidAdAdvanceInfo();
    }

    public AdInsideAnchorResponse() {
    }

    /**
     * The constructor parameters follow tag order 0 to 9, which is different from the order in
     * which the fields are declared above.
     */
    public AdInsideAnchorResponse(int errCode, String errMsg, ArrayList<AdAnchorItem> anchorItemList, long expiredTime, String adCookie, AdResponseCommonInfo commonInfo, long firstRequestInterval, boolean enableDynamicRequest, MidAdAdvanceInfo midAdAdvanceInfo, boolean useNewRealTimeUpdateAd) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.anchorItemList = anchorItemList;
        this.expiredTime = expiredTime;
        this.adCookie = adCookie;
        this.commonInfo = commonInfo;
        this.firstRequestInterval = firstRequestInterval;
        this.enableDynamicRequest = enableDynamicRequest;
        this.midAdAdvanceInfo = midAdAdvanceInfo;
        this.useNewRealTimeUpdateAd = useNewRealTimeUpdateAd;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read with the required flag set, so a stream without an error code is rejected
        // instead of leaving errCode at its default. The remaining primitives pass their current
        // values in as fallbacks.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.anchorItemList = (ArrayList) jceInputStream.read(cache_anchorItemList, 2, false);
        this.expiredTime = jceInputStream.read(this.expiredTime, 3, false);
        this.adCookie = jceInputStream.readString(4, false);
        this.commonInfo = (AdResponseCommonInfo) jceInputStream.read(cache_commonInfo, 5, false);
        this.firstRequestInterval = jceInputStream.read(this.firstRequestInterval, 6, false);
        this.enableDynamicRequest = jceInputStream.read(this.enableDynamicRequest, 7, false);
        this.midAdAdvanceInfo = (MidAdAdvanceInfo) jceInputStream.read(cache_midAdAdvanceInfo, 8, false);
        this.useNewRealTimeUpdateAd = jceInputStream.read(this.useNewRealTimeUpdateAd, 9, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // errCode is written first and unconditionally, which keeps the required tag 0 present in
        // every encoded response.
        jceOutputStream.write(this.errCode, 0);
        String currentErrMsg = this.errMsg;
        if (currentErrMsg != null) {
            jceOutputStream.write(currentErrMsg, 1);
        }
        ArrayList<AdAnchorItem> currentAnchorItemList = this.anchorItemList;
        if (currentAnchorItemList != null) {
            jceOutputStream.write(currentAnchorItemList, 2);
        }
        // expiredTime, firstRequestInterval and the two booleans are always written. A fresh
        // instance therefore still emits tags 0, 3, 6, 7 and 9, with zero or false values.
        jceOutputStream.write(this.expiredTime, 3);
        String currentAdCookie = this.adCookie;
        if (currentAdCookie != null) {
            jceOutputStream.write(currentAdCookie, 4);
        }
        AdResponseCommonInfo currentCommonInfo = this.commonInfo;
        if (currentCommonInfo != null) {
            jceOutputStream.write(currentCommonInfo, 5);
        }
        jceOutputStream.write(this.firstRequestInterval, 6);
        jceOutputStream.write(this.enableDynamicRequest, 7);
        MidAdAdvanceInfo currentMidAdAdvanceInfo = this.midAdAdvanceInfo;
        if (currentMidAdAdvanceInfo != null) {
            jceOutputStream.write(currentMidAdAdvanceInfo, 8);
        }
        jceOutputStream.write(this.useNewRealTimeUpdateAd, 9);
    }
}
