/*
 * Holds one ad corner mark (position, image, type, background colour, text) and converts it to and
 * from the JCE tagged binary format, with each field under a fixed tag from 0 to 4. readFrom and
 * writeTo must use the same tags so that written data reads back into the same fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdMarkLableInfo extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * 角标标签位置
     */
    public byte position = 0;

    /**
     * 角标图片url
     */
    @Nullable
    public String imageUrl = "";

    /**
     * 角标类型
     */
    public byte type = 0;

    /**
     * 角标背景色
     */
    @Nullable
    public String bgColor = "";

    /**
     * 文案，默认为空
     */
    @Nullable
    public String primeText = "";

    public AdMarkLableInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only tag 0 is required; tags 1 to 4 are optional. For the byte fields, the current value
        // is passed as the template for the read.
        this.position = jceInputStream.read(this.position, 0, true);
        this.imageUrl = jceInputStream.readString(1, false);
        this.type = jceInputStream.read(this.type, 2, false);
        this.bgColor = jceInputStream.readString(3, false);
        this.primeText = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Fields are written in ascending tag order. A null string is skipped, so its tag is
        // absent, which the optional reads accept.
        jceOutputStream.write(this.position, 0);
        String imageUrl = this.imageUrl;
        if (imageUrl != null) {
            jceOutputStream.write(imageUrl, 1);
        }
        jceOutputStream.write(this.type, 2);
        String bgColor = this.bgColor;
        if (bgColor != null) {
            jceOutputStream.write(bgColor, 3);
        }
        String primeText = this.primeText;
        if (primeText != null) {
            jceOutputStream.write(primeText, 4);
        }
    }

    public AdMarkLableInfo(byte position, String imageUrl, byte type, String bgColor, String primeText) {
        this.position = position;
        this.imageUrl = imageUrl;
        this.type = type;
        this.bgColor = bgColor;
        this.primeText = primeText;
    }
}
