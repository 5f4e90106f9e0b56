/*
 * Response to a preload request, mapped to JCE tags 0 to 6: an error code and message, the list of
 * preloaded ad indexes, template items, an ad cookie, an ad type and common response info. Only
 * errCode is required when decoding, and every other tag is optional. writeTo skips any null
 * reference field but always writes the two int fields. The static block fills each list cache
 * with one default element and creates a default common info, and the reader uses these as
 * templates for tags 2, 3 and 6.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsidePreloadAdResponse extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Shared by all instances and given a single default AdInsidePreloadAdIndex in the static
     * block, so decoding tag 2 knows which element type to build.
     */
    public static ArrayList<AdInsidePreloadAdIndex> cache_indexList = new ArrayList<>();
    public static ArrayList<AdTempletItem> cache_templetItemList;
    public static int cache_adType;
    public static AdResponseCommonInfo cache_commonInfo;
    public int errCode = 0;

    public AdInsidePreloadAdResponse() {
    }

    @Nullable
    public String errMsg = "";
    @Nullable
    public ArrayList<AdInsidePreloadAdIndex> indexList = null;

    /**
     * The fields below this constructor are initialized before its body runs, so the passed
     * values, nulls included, replace the defaults.
     */
    public AdInsidePreloadAdResponse(int errCode, String errMsg, ArrayList<AdInsidePreloadAdIndex> indexList, ArrayList<AdTempletItem> templetItemList, String adCookie, int adType, AdResponseCommonInfo commonInfo) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.indexList = indexList;
        this.templetItemList = templetItemList;
        this.adCookie = adCookie;
        this.adType = adType;
        this.commonInfo = commonInfo;
    }

    @Nullable
    public ArrayList<AdTempletItem> templetItemList = null;
    @Nullable
    public String adCookie = "";
    public int adType = 0;
    @Nullable
    public AdResponseCommonInfo commonInfo = null;

    static {
        cache_indexList.add(new AdInsidePreloadAdIndex());
        cache_templetItemList = new ArrayList<>();
        cache_templetItemList.add(new AdTempletItem());
        cache_adType = 0;
        cache_commonInfo = new AdResponseCommonInfo();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // errCode is read as required, so a stream lacking tag 0 fails to decode; writeTo always
        // emits it to keep that rule.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.indexList = (ArrayList) jceInputStream.read(cache_indexList, 2, false);
        this.templetItemList = (ArrayList) jceInputStream.read(cache_templetItemList, 3, false);
        this.adCookie = jceInputStream.readString(4, false);
        this.adType = jceInputStream.read(this.adType, 5, false);
        this.commonInfo = (AdResponseCommonInfo) jceInputStream.read(cache_commonInfo, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        String errMsg = this.errMsg;
        if (errMsg != null) {
            jceOutputStream.write(errMsg, 1);
        }
        ArrayList<AdInsidePreloadAdIndex> indexList = this.indexList;
        if (indexList != null) {
            jceOutputStream.write(indexList, 2);
        }
        ArrayList<AdTempletItem> templetItemList = this.templetItemList;
        if (templetItemList != null) {
            jceOutputStream.write(templetItemList, 3);
        }
        String adCookie = this.adCookie;
        if (adCookie != null) {
            jceOutputStream.write(adCookie, 4);
        }
        jceOutputStream.write(this.adType, 5);
        AdResponseCommonInfo commonInfo = this.commonInfo;
        if (commonInfo != null) {
            jceOutputStream.write(commonInfo, 6);
        }
    }
}
