/*
 * Holds a response with an int errCode, the lid, cid and vid strings, and an optional
 * ONAInnerAdRecommendBanner under tags 0 to 4. writeTo always emits errCode and skips any null
 * reference field. readFrom reads the same tags back, with errCode required and the rest optional.
 * The static cache_bammerView is handed to readFrom as a template, so the stream knows which
 * struct type to decode at tag 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DetailInnerAdRecommendBannerResponse extends JceStruct {
    /**
     * Shared by every instance and used in readFrom only as the type template for tag 4; the
     * decoded banner is what gets stored in bammerView.
     */
    public static ONAInnerAdRecommendBanner cache_bammerView = new ONAInnerAdRecommendBanner();
    public ONAInnerAdRecommendBanner bammerView;
    public String cid;
    public int errCode;
    public String lid;
    public String vid;

    public DetailInnerAdRecommendBannerResponse() {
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
        // errCode is read as required, so a stream without tag 0 fails to decode instead of
        // falling back to 0.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.lid = jceInputStream.readString(1, false);
        this.cid = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
        // An absent tag 4 yields no banner, which matches the null default from the no-argument
        // constructor.
        this.bammerView = (ONAInnerAdRecommendBanner) jceInputStream.read(cache_bammerView, 4, false);
    }

    /**
     * Each argument overwrites its default, so null strings or a null banner stay null and are
     * later omitted by writeTo.
     */
    public DetailInnerAdRecommendBannerResponse(int errCode, String lid, String cid, String vid, ONAInnerAdRecommendBanner bammerView) {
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
