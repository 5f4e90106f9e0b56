/*
 * Encodes a banner response as errCode, lid, cid, vid and an ONARecommendBanner under tags 0 to 4.
 * writeTo always writes errCode and omits null reference fields. readFrom reads every tag as
 * optional, including errCode. The static cache_bammerView gives the stream the struct type to
 * build when it decodes tag 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailRecommendBannerResponse extends JceStruct {
    /**
     * One shared template object, passed to readFrom so the stream knows tag 4 holds an
     * ONARecommendBanner.
     */
    public static ONARecommendBanner cache_bammerView = new ONARecommendBanner();
    public ONARecommendBanner bammerView;
    public String cid;
    public int errCode;
    public String lid;
    public String vid;

    public DetailRecommendBannerResponse() {
        this.errCode = 0;
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.bammerView = null;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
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
        if (this.bammerView != null) {
            jceOutputStream.write(this.bammerView, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        // errCode is optional here. The current value is passed as the fallback, so a stream
        // without tag 0 keeps errCode at 0 after default construction instead of failing.
        this.errCode = jceInputStream.read(this.errCode, 0, false);
        this.lid = jceInputStream.readString(1, false);
        this.cid = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
        this.bammerView = (ONARecommendBanner) jceInputStream.read(cache_bammerView, 4, false);
    }

    /**
     * Arguments replace the defaults one for one. A null bammerView or null string therefore stays
     * null and is not written by writeTo.
     */
    public DetailRecommendBannerResponse(int errCode, String lid, String cid, String vid, ONARecommendBanner bammerView) {
        this.errCode = 0;
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.bammerView = null;
        this.errCode = errCode;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.bammerView = bammerView;
    }
}
