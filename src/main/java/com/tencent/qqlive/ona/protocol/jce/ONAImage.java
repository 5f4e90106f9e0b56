/*
 * Describes an image by its URL, four padding values, a height-to-width ratio and report strings
 * as a JCE struct. The URL at tag 0 is required. The five ints at tags 1 to 5 keep their current
 * values when absent and are always written, and the report strings are optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAImage extends JceStruct {
    public int bottomPadding;
    public int heightToWidthRatio;
    public String imageUrl;
    public int leftPadding;
    public String reportKey;
    public String reportParams;
    public int rightPadding;
    public int topPadding;

    public ONAImage() {
        this.imageUrl = "";
        this.topPadding = 0;
        this.leftPadding = 0;
        this.bottomPadding = 0;
        this.rightPadding = 0;
        // The ratio defaults to 100, not 0. Because readFrom passes the current value as the
        // fallback, a stream without tag 5 leaves 100 in place, while absent paddings stay at 0.
        this.heightToWidthRatio = 100;
        this.reportKey = "";
        this.reportParams = "";
    }

    public ONAImage(String imageUrl, int topPadding, int leftPadding, int bottomPadding, int rightPadding, int heightToWidthRatio, String reportKey,
            String reportParams) {
        this.imageUrl = imageUrl;
        this.topPadding = topPadding;
        this.leftPadding = leftPadding;
        this.bottomPadding = bottomPadding;
        this.rightPadding = rightPadding;
        this.heightToWidthRatio = heightToWidthRatio;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Decoding fails without tag 0, and writeTo writes imageUrl unguarded, so it should be
        // non-null before writing.
        this.imageUrl = jceInputStream.readString(0, true);
        // Each int read passes the field itself as the default, so only tags present in the stream
        // overwrite values. For example, topPadding set to 8 before readFrom stays 8 if tag 1 is
        // missing.
        this.topPadding = jceInputStream.read(this.topPadding, 1, false);
        this.leftPadding = jceInputStream.read(this.leftPadding, 2, false);
        this.bottomPadding = jceInputStream.read(this.bottomPadding, 3, false);
        this.rightPadding = jceInputStream.read(this.rightPadding, 4, false);
        this.heightToWidthRatio = jceInputStream.read(this.heightToWidthRatio, 5, false);
        this.reportKey = jceInputStream.readString(6, false);
        this.reportParams = jceInputStream.readString(7, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.imageUrl, 0);
        // Ints are written without checks, so tags 1 to 5 appear in every output, zeros included.
        jceOutputStream.write(this.topPadding, 1);
        jceOutputStream.write(this.leftPadding, 2);
        jceOutputStream.write(this.bottomPadding, 3);
        jceOutputStream.write(this.rightPadding, 4);
        jceOutputStream.write(this.heightToWidthRatio, 5);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 6);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 7);
        }
    }
}
