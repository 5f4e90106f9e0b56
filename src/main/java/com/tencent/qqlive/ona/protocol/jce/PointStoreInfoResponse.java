package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Holds an error code with tips, title, subtitle and jump URL strings as JCE tags 0 to 4. Only
 * errCode is required on read. writeTo always writes errCode and skips any null string.
 */
public final class PointStoreInfoResponse extends JceStruct {
    public int errCode = 0;
    public String tips = "";
    public String title = "";
    public String subTitle = "";
    public String jumpUrl = "";

    public PointStoreInfoResponse() {
    }

    public PointStoreInfoResponse(int errCode, String tips, String title, String subTitle,
        String jumpUrl) {
        this.errCode = errCode;

        this.tips = tips;

        this.title = title;

        this.subTitle = subTitle;

        this.jumpUrl = jumpUrl;
    }

    /**
     * A missing tag 0 raises the stream's error, while absent string tags leave their fields as
     * the stream returns them.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);

        this.tips = jceInputStream.readString(1, false);

        this.title = jceInputStream.readString(2, false);

        this.subTitle = jceInputStream.readString(3, false);

        this.jumpUrl = jceInputStream.readString(4, false);
    }

    /**
     * errCode is written even when 0, so the required tag is always present for a reader.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (null != this.tips) {
            jceOutputStream.write(this.tips, 1);
        }
        if (null != this.title) {
            jceOutputStream.write(this.title, 2);
        }
        if (null != this.subTitle) {
            jceOutputStream.write(this.subTitle, 3);
        }
        if (null != this.jumpUrl) {
            jceOutputStream.write(this.jumpUrl, 4);
        }
    }
}
