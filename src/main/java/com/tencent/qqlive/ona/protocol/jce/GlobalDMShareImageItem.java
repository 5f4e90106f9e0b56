/*
 * Describes a shareable image as a JCE struct with five optional strings and one optional nested
 * GlobalDMContent, at tags 0 to 5. Unlike most structs here it has no required tag, so a stream
 * carrying none of these fields is still accepted. writeTo writes each field only when it is
 * non-null, in ascending tag order that matches readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GlobalDMShareImageItem extends JceStruct {
    /**
     * Template that tells the reader which struct to decode at tag 4. It is shared by all
     * instances and is separate from the content field.
     */
    public static GlobalDMContent cache_content = new GlobalDMContent();
    public String backgroundImageUrl;
    public String titleText;
    public String tipsText;
    public String QRCodeImageUrl;
    public GlobalDMContent content;
    public String h5ExtendField;

    public GlobalDMShareImageItem() {
        this.backgroundImageUrl = "";
        this.titleText = "";
        this.tipsText = "";
        this.QRCodeImageUrl = "";
        this.content = null;
        this.h5ExtendField = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.backgroundImageUrl = jceInputStream.readString(0, false);
        this.titleText = jceInputStream.readString(1, false);
        this.tipsText = jceInputStream.readString(2, false);
        this.QRCodeImageUrl = jceInputStream.readString(3, false);
        // Nested content is read at tag 4, between two string tags. Reads must stay in ascending
        // tag order so the reader can still find tag 5 afterwards.
        this.content = (GlobalDMContent) jceInputStream.read(cache_content, 4, false);
        this.h5ExtendField = jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.backgroundImageUrl != null) {
            jceOutputStream.write(this.backgroundImageUrl, 0);
        }
        if (this.titleText != null) {
            jceOutputStream.write(this.titleText, 1);
        }
        if (this.tipsText != null) {
            jceOutputStream.write(this.tipsText, 2);
        }
        if (this.QRCodeImageUrl != null) {
            jceOutputStream.write(this.QRCodeImageUrl, 3);
        }
        if (this.content != null) {
            jceOutputStream.write(this.content, 4);
        }
        if (this.h5ExtendField != null) {
            jceOutputStream.write(this.h5ExtendField, 5);
        }
    }

    /**
     * The argument is named qrCodeImageUrl but fills the field QRCodeImageUrl, which is serialised
     * at tag 3.
     */
    public GlobalDMShareImageItem(String backgroundImageUrl, String titleText, String tipsText, String qrCodeImageUrl, GlobalDMContent content, String h5ExtendField) {
        this.backgroundImageUrl = "";
        this.titleText = "";
        this.tipsText = "";
        this.QRCodeImageUrl = "";
        this.content = null;
        this.h5ExtendField = "";
        this.backgroundImageUrl = backgroundImageUrl;
        this.titleText = titleText;
        this.tipsText = tipsText;
        this.QRCodeImageUrl = qrCodeImageUrl;
        this.content = content;
        this.h5ExtendField = h5ExtendField;
    }
}
