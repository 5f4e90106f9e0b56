/*
 * Holds an error code at tag 0, error text, a list of template items, a cookie string and common
 * response info at tags 1 to 4, as a JCE struct. Only errCode is read as required; every other tag
 * is optional when reading and is left out when null on write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideLiveCornerResponse extends JceStruct {

    private static final long serialVersionUID = 0L;
    /**
     * Seeded with one AdTempletItem in the static block so the reader knows the element type for
     * tag 2, since the generic type is erased at runtime.
     */
    public static ArrayList<AdTempletItem> cache_cornerItemListData = new ArrayList<>();
    /**
     * Assigned in the static block below rather than at its declaration; either way it is set
     * during class initialisation, before any instance can call readFrom.
     */
    public static AdResponseCommonInfo cache_commonInfo;
    public int errCode = 0;
    @Nullable
    public String errMsg = "";
    @Nullable
    public ArrayList<AdTempletItem> cornerItemListData = null;
    @Nullable
    public String adCookie = "";
    @Nullable
    public AdResponseCommonInfo commonInfo = null;

    static {
        cache_cornerItemListData.add(new AdTempletItem());
        cache_commonInfo = new AdResponseCommonInfo();
    }

    public AdInsideLiveCornerResponse() {

    }

    public AdInsideLiveCornerResponse(int errCode, String errMsg, ArrayList<AdTempletItem> cornerItemListData, String adCookie, AdResponseCommonInfo commonInfo) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.cornerItemListData = cornerItemListData;
        this.adCookie = adCookie;
        this.commonInfo = commonInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Marked required, so decoding fails on a stream without tag 0 instead of silently keeping
        // the default.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.cornerItemListData = (ArrayList) jceInputStream.read(cache_cornerItemListData, 2, false);
        this.adCookie = jceInputStream.readString(3, false);
        this.commonInfo = (AdResponseCommonInfo) jceInputStream.read(cache_commonInfo, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written first and unconditionally, which keeps tag 0 present for the required read on
        // the decoding side.
        jceOutputStream.write(this.errCode, 0);
        String errMsg = this.errMsg;
        if (errMsg != null) {
            jceOutputStream.write(errMsg, 1);
        }
        ArrayList<AdTempletItem> cornerItemListData = this.cornerItemListData;
        if (cornerItemListData != null) {
            jceOutputStream.write(cornerItemListData, 2);
        }
        String adCookie = this.adCookie;
        if (adCookie != null) {
            jceOutputStream.write(adCookie, 3);
        }
        AdResponseCommonInfo adResponseCommonInfo = this.commonInfo;
        if (adResponseCommonInfo != null) {
            jceOutputStream.write(adResponseCommonInfo, 4);
        }
    }
}
