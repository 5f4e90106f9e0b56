/*
 * Describes one uploaded image entry. It has a required long at tag 0 and a required url at tag 1,
 * followed by optional strings, dimensions, a byte image type, a thumbnail url, an int business
 * type and a key string up to tag 9. readFrom and writeTo visit the tags in the same order.
 * CirclePubMsgRequest decodes its image list with a default instance of this class as the element
 * template, so that template holds the no-argument constructor's defaults.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleUploadImageUrl extends JceStruct {
    public long playTime = 0;
    public String url = "";
    public String waterFlagUrl = "";
    public String handWriteInfo = "";
    public int width = 0;
    public int height = 0;
    /**
     * Declared as a byte, so it uses the byte overloads of read and write and can hold only -128
     * to 127.
     */
    public byte imgType = 0;
    public String thumbUrl = "";
    public int businessType = 0;
    public String emoiDataKey = "";

    public CircleUploadImageUrl() {
    }

    public CircleUploadImageUrl(long playTime, String url, String waterFlagUrl, String handWriteInfo, int width, int height, byte imgType, String thumbUrl, int businessType, String emoiDataKey) {
        this.playTime = playTime;
        this.url = url;
        this.waterFlagUrl = waterFlagUrl;
        this.handWriteInfo = handWriteInfo;
        this.width = width;
        this.height = height;
        this.imgType = imgType;
        this.thumbUrl = thumbUrl;
        this.businessType = businessType;
        this.emoiDataKey = emoiDataKey;
    }

    /**
     * Only tags 0 and 1 are required. Each absent optional numeric tag falls back to the field's
     * current value, so on a fresh instance width, height, imgType and businessType stay 0.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.playTime = jceInputStream.read(this.playTime, 0, true);
        this.url = jceInputStream.readString(1, true);
        this.waterFlagUrl = jceInputStream.readString(2, false);
        this.handWriteInfo = jceInputStream.readString(3, false);
        this.width = jceInputStream.read(this.width, 4, false);
        this.height = jceInputStream.read(this.height, 5, false);
        this.imgType = jceInputStream.read(this.imgType, 6, false);
        this.thumbUrl = jceInputStream.readString(7, false);
        this.businessType = jceInputStream.read(this.businessType, 8, false);
        this.emoiDataKey = jceInputStream.readString(9, false);
    }

    /**
     * url is written without a null check because tag 1 is required. width, height, imgType and
     * businessType are always written, even as 0. The four optional strings are skipped when null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.playTime, 0);
        jceOutputStream.write(this.url, 1);
        if (this.waterFlagUrl != null) {
            jceOutputStream.write(this.waterFlagUrl, 2);
        }
        if (this.handWriteInfo != null) {
            jceOutputStream.write(this.handWriteInfo, 3);
        }
        jceOutputStream.write(this.width, 4);
        jceOutputStream.write(this.height, 5);
        jceOutputStream.write(this.imgType, 6);
        if (this.thumbUrl != null) {
            jceOutputStream.write(this.thumbUrl, 7);
        }
        jceOutputStream.write(this.businessType, 8);
        if (this.emoiDataKey != null) {
            jceOutputStream.write(this.emoiDataKey, 9);
        }
    }
}
