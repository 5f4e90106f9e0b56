/*
 * Holds one photo entry for JCE transport: a required image, an optional primary feed and two
 * reporting strings under tags 0 to 3. readFrom and writeTo walk the same tags in the same order,
 * and the two static cache_ objects serve only as type templates for decoding the struct-valued
 * tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiPhotoItem extends JceStruct {
    public static CircleMsgImageUrl cache_imageInfo = new CircleMsgImageUrl();
    public static CirclePrimaryFeed cache_primaryFeed = new CirclePrimaryFeed();
    public CircleMsgImageUrl imageInfo = null;
    public CirclePrimaryFeed primaryFeed = null;
    public String reportKey = "";
    public String reportParams = "";

    public DokiPhotoItem() {
    }

    public DokiPhotoItem(CircleMsgImageUrl imageInfo, CirclePrimaryFeed primaryFeed, String reportKey, String reportParams) {
        this.imageInfo = imageInfo;
        this.primaryFeed = primaryFeed;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required on read, and writeTo emits imageInfo without a null check, so an
        // instance must have an image before it is serialized.
        this.imageInfo = (CircleMsgImageUrl) jceInputStream.read(cache_imageInfo, 0, true);
        this.primaryFeed = (CirclePrimaryFeed) jceInputStream.read(cache_primaryFeed, 1, false);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParams = jceInputStream.readString(3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.imageInfo, 0);
        if (this.primaryFeed != null) {
            jceOutputStream.write(this.primaryFeed, 1);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 3);
        }
    }
}
