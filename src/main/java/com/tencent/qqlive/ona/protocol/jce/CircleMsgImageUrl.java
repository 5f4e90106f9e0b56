/*
 * Describes one image attached to a circle message as a JCE struct with eleven fields under tags 0
 * to 10. readFrom requires only the url at tag 0 and treats the rest as optional. writeTo always
 * writes url, the numeric fields and aspectRatio, and skips thumbUrl, faceArea, dataKey,
 * reportData or imageId when that field is null. The tag numbers in both methods must match each
 * other and the peer schema, so changing a tag in one method means changing it in the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleMsgImageUrl extends JceStruct {
    /**
     * Shared by all instances and used only as the type prototype when decoding tag 6.
     */
    public static ImgFaceArea cache_faceArea;
    public float aspectRatio;
    public int businessType;
    public String dataKey;
    public ImgFaceArea faceArea;
    public String imageId;
    public byte imgType;
    public byte maskType;
    public String reportData;
    public String thumbUrl;
    public long time;
    public String url;

    static {
        cache_faceArea = new ImgFaceArea();
    }

    public CircleMsgImageUrl() {
        this.url = "";
        this.thumbUrl = "";
        this.time = 0;
        this.imgType = 0;
        this.maskType = 0;
        this.aspectRatio = 0.0f;
        this.faceArea = null;
        this.businessType = 0;
        this.dataKey = "";
        this.reportData = "";
        this.imageId = "";
    }

    /**
     * First resets every field to its default, then stores each argument as given, so a null
     * string argument stays null and is then left out by writeTo.
     */
    public CircleMsgImageUrl(String url, String thumbUrl, long time, byte imgType, byte maskType, float aspectRatio, ImgFaceArea faceArea, int businessType, String dataKey, String reportData, String imageId) {
        this.url = "";
        this.thumbUrl = "";
        this.time = 0;
        this.imgType = 0;
        this.maskType = 0;
        this.aspectRatio = 0.0f;
        this.faceArea = null;
        this.businessType = 0;
        this.dataKey = "";
        this.reportData = "";
        this.imageId = "";
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.time = time;
        this.imgType = imgType;
        this.maskType = maskType;
        this.aspectRatio = aspectRatio;
        this.faceArea = faceArea;
        this.businessType = businessType;
        this.dataKey = dataKey;
        this.reportData = reportData;
        this.imageId = imageId;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.url = jceInputStream.readString(0, true);
        this.thumbUrl = jceInputStream.readString(1, false);
        this.time = jceInputStream.read(this.time, 2, false);
        this.imgType = jceInputStream.read(this.imgType, 3, false);
        this.maskType = jceInputStream.read(this.maskType, 4, false);
        // The float overload decodes tag 5; when that tag is absent, aspectRatio keeps its current
        // value, which is 0.0f on a fresh instance.
        this.aspectRatio = jceInputStream.read(this.aspectRatio, 5, false);
        this.faceArea = (ImgFaceArea) jceInputStream.read(cache_faceArea, 6, false);
        this.businessType = jceInputStream.read(this.businessType, 7, false);
        this.dataKey = jceInputStream.readString(8, false);
        this.reportData = jceInputStream.readString(9, false);
        this.imageId = jceInputStream.readString(10, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Unlike the optional strings below, url has no null check, so it must be set before
        // encoding.
        jceOutputStream.write(this.url, 0);
        if (this.thumbUrl != null) {
            jceOutputStream.write(this.thumbUrl, 1);
        }
        jceOutputStream.write(this.time, 2);
        jceOutputStream.write(this.imgType, 3);
        jceOutputStream.write(this.maskType, 4);
        jceOutputStream.write(this.aspectRatio, 5);
        if (this.faceArea != null) {
            jceOutputStream.write(this.faceArea, 6);
        }
        jceOutputStream.write(this.businessType, 7);
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 8);
        }
        if (this.reportData != null) {
            jceOutputStream.write(this.reportData, 9);
        }
        if (this.imageId != null) {
            jceOutputStream.write(this.imageId, 10);
        }
    }
}
