/*
 * Encodes and decodes a large JCE response with a required error code at tag 0 followed by thirty
 * optional fields at tags 1 to 30. The fields are a mix of strings, ints, longs, booleans, a
 * float, two integer-keyed maps and one list. readFrom and writeTo walk the tags in the same
 * ascending order. The three static cache collections tell the decoder the key and value types of
 * the maps and the element type of the list. Null references are left out of the output, while
 * every primitive is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GetVideoPayInfoResponse extends JceStruct {
    /**
     * Static and shared across all instances. The static block puts one entry in it, key 0 mapped
     * to a new ActionBarInfo, so the decoder reading tag 11 knows to build Integer keys and
     * ActionBarInfo values.
     */
    public static Map<Integer, ActionBarInfo> cache_moreActionBar = new HashMap();
    /**
     * Type template for tag 12; the static block fills it with a single entry under key 0 so the
     * decoder reads Integer keys and String values.
     */
    public static Map<Integer, String> cache_copywriteConfig = new HashMap();
    /**
     * Type template for tag 23, holding one VipPayCopyWriting added by the static block.
     */
    public static ArrayList<VipPayCopyWriting> cache_vipPayCopyWritingList = new ArrayList();
    public boolean canUseTicket;
    public int canUsedCount;
    public String cid;
    /**
     * The map and list fields start null, so a default-built response writes none of tags 11, 12
     * and 23.
     */
    public Map<Integer, String> copywriteConfig = null;
    public String diamondNormalPrice;
    public String diamondPayH5Url;
    public String diamondVipPrice;
    public int displayStyle;
    public int downloadState;
    public long endTime;
    public int errCode;
    public float exchangeRate;
    public String giftInfo;
    public String iapNonVipAppleId;
    public int iapDay;
    public String iapSinglePrice;
    public String iapVipAppleId;
    public String iapVipPrice;
    public boolean isExclusivePrivilegePayState;
    public String lid;
    public Map<Integer, ActionBarInfo> moreActionBar = null;
    public int noIapDay;
    public int payState;
    public int payWay;
    public String singlePrice;
    public long startTime;
    public int specialPayType;
    public String vipPrice;
    public ArrayList<VipPayCopyWriting> vipPayCopyWritingList = null;
    public int videoStatus;
    public String vid;

    public GetVideoPayInfoResponse() {
        this.errCode = 0;
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.payState = 0;
        this.startTime = 0;
        this.endTime = 0;
        this.singlePrice = "";
        this.vipPrice = "";
        this.canUsedCount = 0;
        this.downloadState = 0;
        this.iapSinglePrice = "";
        this.iapVipPrice = "";
        this.iapNonVipAppleId = "";
        this.iapVipAppleId = "";
        this.displayStyle = 0;
        // canUseTicket and isExclusivePrivilegePayState default to true, not false. A stream that
        // lacks tag 18 or tag 25 therefore leaves them true when readFrom runs on a freshly built
        // response.
        this.canUseTicket = true;
        this.noIapDay = 0;
        this.iapDay = 0;
        this.giftInfo = "";
        this.specialPayType = 0;
        this.videoStatus = 0;
        this.isExclusivePrivilegePayState = true;
        this.payWay = 0;
        this.diamondVipPrice = "";
        this.diamondNormalPrice = "";
        this.diamondPayH5Url = "";
        // exchangeRate is a float defaulting to 0.0f, and writeTo sends it at tag 30 even when it
        // is zero.
        this.exchangeRate = 0.0f;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is the only required tag here; every other read passes false and tolerates a
        // missing field.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // String reads take no default, so a string tag missing from the stream does not fall back
        // to the constructor's empty string.
        this.lid = jceInputStream.readString(1, false);
        this.cid = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
        this.payState = jceInputStream.read(this.payState, 4, false);
        // startTime and endTime are longs read with their current values as defaults, so absent
        // tags keep zero on a new instance.
        this.startTime = jceInputStream.read(this.startTime, 5, false);
        this.endTime = jceInputStream.read(this.endTime, 6, false);
        this.singlePrice = jceInputStream.readString(7, false);
        this.vipPrice = jceInputStream.readString(8, false);
        this.canUsedCount = jceInputStream.read(this.canUsedCount, 9, false);
        this.downloadState = jceInputStream.read(this.downloadState, 10, false);
        // The static cache passed in supplies the key and value types, and the decoded map is what
        // gets stored in the field.
        this.moreActionBar = (Map) jceInputStream.read(cache_moreActionBar, 11, false);
        this.copywriteConfig = (Map) jceInputStream.read(cache_copywriteConfig, 12, false);
        this.iapSinglePrice = jceInputStream.readString(13, false);
        this.iapVipPrice = jceInputStream.readString(14, false);
        this.iapNonVipAppleId = jceInputStream.readString(15, false);
        this.iapVipAppleId = jceInputStream.readString(16, false);
        this.displayStyle = jceInputStream.read(this.displayStyle, 17, false);
        this.canUseTicket = jceInputStream.read(this.canUseTicket, 18, false);
        this.noIapDay = jceInputStream.read(this.noIapDay, 19, false);
        this.iapDay = jceInputStream.read(this.iapDay, 20, false);
        this.giftInfo = jceInputStream.readString(21, false);
        this.specialPayType = jceInputStream.read(this.specialPayType, 22, false);
        // Decodes the VipPayCopyWriting list at tag 23, with the static cache supplying the
        // element type.
        this.vipPayCopyWritingList = (ArrayList) jceInputStream.read(cache_vipPayCopyWritingList, 23, false);
        this.videoStatus = jceInputStream.read(this.videoStatus, 24, false);
        this.isExclusivePrivilegePayState = jceInputStream.read(this.isExclusivePrivilegePayState, 25, false);
        this.payWay = jceInputStream.read(this.payWay, 26, false);
        this.diamondVipPrice = jceInputStream.readString(27, false);
        this.diamondNormalPrice = jceInputStream.readString(28, false);
        this.diamondPayH5Url = jceInputStream.readString(29, false);
        // The float at tag 30 keeps its current value as its default. Reading in tag order here
        // matches the order used by writeTo.
        this.exchangeRate = jceInputStream.read(this.exchangeRate, 30, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // Primitives are written unconditionally, so tags 0, 4 to 6, 9, 10, 17 to 20, 22, 24 to 26
        // and 30 always appear in the output.
        jceOutputStream.write(this.errCode, 0);
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 1);
        }
        if (this.cid != null) {
            jceOutputStream.write(this.cid, 2);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 3);
        }
        jceOutputStream.write(this.payState, 4);
        jceOutputStream.write(this.startTime, 5);
        jceOutputStream.write(this.endTime, 6);
        if (this.singlePrice != null) {
            jceOutputStream.write(this.singlePrice, 7);
        }
        if (this.vipPrice != null) {
            jceOutputStream.write(this.vipPrice, 8);
        }
        jceOutputStream.write(this.canUsedCount, 9);
        jceOutputStream.write(this.downloadState, 10);
        // Map and list fields are skipped only when null; an empty but non-null collection is
        // still written under its tag.
        if (this.moreActionBar != null) {
            jceOutputStream.write(this.moreActionBar, 11);
        }
        if (this.copywriteConfig != null) {
            jceOutputStream.write(this.copywriteConfig, 12);
        }
        if (this.iapSinglePrice != null) {
            jceOutputStream.write(this.iapSinglePrice, 13);
        }
        if (this.iapVipPrice != null) {
            jceOutputStream.write(this.iapVipPrice, 14);
        }
        if (this.iapNonVipAppleId != null) {
            jceOutputStream.write(this.iapNonVipAppleId, 15);
        }
        if (this.iapVipAppleId != null) {
            jceOutputStream.write(this.iapVipAppleId, 16);
        }
        jceOutputStream.write(this.displayStyle, 17);
        jceOutputStream.write(this.canUseTicket, 18);
        jceOutputStream.write(this.noIapDay, 19);
        jceOutputStream.write(this.iapDay, 20);
        if (this.giftInfo != null) {
            jceOutputStream.write(this.giftInfo, 21);
        }
        jceOutputStream.write(this.specialPayType, 22);
        if (this.vipPayCopyWritingList != null) {
            jceOutputStream.write(this.vipPayCopyWritingList, 23);
        }
        jceOutputStream.write(this.videoStatus, 24);
        jceOutputStream.write(this.isExclusivePrivilegePayState, 25);
        jceOutputStream.write(this.payWay, 26);
        if (this.diamondVipPrice != null) {
            jceOutputStream.write(this.diamondVipPrice, 27);
        }
        if (this.diamondNormalPrice != null) {
            jceOutputStream.write(this.diamondNormalPrice, 28);
        }
        if (this.diamondPayH5Url != null) {
            jceOutputStream.write(this.diamondPayH5Url, 29);
        }
        jceOutputStream.write(this.exchangeRate, 30);
    }

    /**
     * Stores every argument as passed after the defaults are set. Nulls given for strings, maps or
     * the list stay null, and writeTo omits their tags. The two booleans take the passed values
     * rather than their true defaults.
     */
    public GetVideoPayInfoResponse(int errCode, String lid, String cid, String vid, int payState, long startTime, long endTime, String singlePrice, String vipPrice, int canUsedCount, int downloadState, Map<Integer, ActionBarInfo> moreActionBar, Map<Integer, String> copywriteConfig, String iapSinglePrice, String iapVipPrice, String iapNonVipAppleId, String iapVipAppleId, int displayStyle, boolean canUseTicket, int noIapDay, int iapDay, String giftInfo, int specialPayType, ArrayList<VipPayCopyWriting> vipPayCopyWritingList, int videoStatus, boolean isExclusivePrivilegePayState, int payWay, String diamondVipPrice, String diamondNormalPrice, String diamondPayH5Url, float exchangeRate) {
        this.errCode = 0;
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.payState = 0;
        this.startTime = 0;
        this.endTime = 0;
        this.singlePrice = "";
        this.vipPrice = "";
        this.canUsedCount = 0;
        this.downloadState = 0;
        this.iapSinglePrice = "";
        this.iapVipPrice = "";
        this.iapNonVipAppleId = "";
        this.iapVipAppleId = "";
        this.displayStyle = 0;
        this.canUseTicket = true;
        this.noIapDay = 0;
        this.iapDay = 0;
        this.giftInfo = "";
        this.specialPayType = 0;
        this.videoStatus = 0;
        this.isExclusivePrivilegePayState = true;
        this.payWay = 0;
        this.diamondVipPrice = "";
        this.diamondNormalPrice = "";
        this.diamondPayH5Url = "";
        this.exchangeRate = 0.0f;
        this.errCode = errCode;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.payState = payState;
        this.startTime = startTime;
        this.endTime = endTime;
        this.singlePrice = singlePrice;
        this.vipPrice = vipPrice;
        this.canUsedCount = canUsedCount;
        this.downloadState = downloadState;
        this.moreActionBar = moreActionBar;
        this.copywriteConfig = copywriteConfig;
        this.iapSinglePrice = iapSinglePrice;
        this.iapVipPrice = iapVipPrice;
        this.iapNonVipAppleId = iapNonVipAppleId;
        this.iapVipAppleId = iapVipAppleId;
        this.displayStyle = displayStyle;
        this.canUseTicket = canUseTicket;
        this.noIapDay = noIapDay;
        this.iapDay = iapDay;
        this.giftInfo = giftInfo;
        this.specialPayType = specialPayType;
        this.vipPayCopyWritingList = vipPayCopyWritingList;
        this.videoStatus = videoStatus;
        this.isExclusivePrivilegePayState = isExclusivePrivilegePayState;
        this.payWay = payWay;
        this.diamondVipPrice = diamondVipPrice;
        this.diamondNormalPrice = diamondNormalPrice;
        this.diamondPayH5Url = diamondPayH5Url;
        this.exchangeRate = exchangeRate;
    }

    static {
        // Runs once at class load, filling the three caches before any readFrom can use them as
        // type samples.
        ActionBarInfo actionBarInfo = new ActionBarInfo();
        cache_moreActionBar.put(Integer.valueOf(0), actionBarInfo);
        cache_copywriteConfig.put(Integer.valueOf(0), "");
        VipPayCopyWriting vipPayCopyWriting = new VipPayCopyWriting();
        cache_vipPayCopyWritingList.add(vipPayCopyWriting);
    }
}
