/*
 * Describes one related-recommendation image entry for JCE transfer: a list of CircleMsgImageUrl
 * plus a feed id, report strings and a preview flag, on tags 0 to 5. Only imgs at tag 0 is
 * required, and every other tag is optional. ONARelatedRecommendImgList nests this type, so this
 * tag layout is also part of that list's wire format.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARelatedRecommendImgItem extends JceStruct {
    public static ArrayList<CircleMsgImageUrl> cache_imgs = new ArrayList<>();
    public ArrayList<CircleMsgImageUrl> imgs = null;
    public String feedId = "";
    public String reportKey = "";
    public String reportParams = "";
    /**
     * Unlike the other fields, this flag defaults to true. Because it is a primitive boolean,
     * writeTo always emits it at tag 4.
     */
    public boolean imgPreViewHasRecommends = true;
    public String reportEventId = "";

    static {
        cache_imgs.add(new CircleMsgImageUrl());
    }

    public ONARelatedRecommendImgItem() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.imgs = (ArrayList) jceInputStream.read(cache_imgs, 0, true);
        this.feedId = jceInputStream.readString(1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
        this.imgPreViewHasRecommends = jceInputStream.read(this.imgPreViewHasRecommends, 4, false);
        this.reportEventId = jceInputStream.readString(5, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.imgs, 0);
        // Optional strings are written only when non-null, so a null feedId, reportKey,
        // reportParams or reportEventId leaves its tag absent from the stream.
        if (this.feedId != null) {
            jceOutputStream.write(this.feedId, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
        jceOutputStream.write(this.imgPreViewHasRecommends, 4);
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 5);
        }
    }

    public ONARelatedRecommendImgItem(ArrayList<CircleMsgImageUrl> imgs, String feedId, String reportKey, String reportParams, boolean imgPreViewHasRecommends, String reportEventId) {
        this.imgs = imgs;
        this.feedId = feedId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.imgPreViewHasRecommends = imgPreViewHasRecommends;
        this.reportEventId = reportEventId;
    }
}
