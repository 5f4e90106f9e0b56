/*
 * Describes one picture by id, URL, width, height and aspect ratio, converting them to and from
 * JCE tags 0 to 4, with id and URL required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PictureInfo extends JceStruct {
    public String pictureId = "";    // 0 图片id
    public String urlString = "";    // 1 图片url
    public double width = 0d;    // 2 图片宽度
    public double height = 0d;    // 3 图片高度
    /**
     * Stored independently, since nothing here computes it from width and height; for a 1920 by
     * 1080 picture the caller sets 1920 / 1080 ≈ 1.78 itself.
     */
    public double aspectRatio = 0d;    // 4 图片宽高比

    public PictureInfo() {
    }

    public PictureInfo(String pictureId, String urlString, double width, double height,
        double aspectRatio) {
        this.pictureId = pictureId;

        this.urlString = urlString;

        this.width = width;

        this.height = height;

        this.aspectRatio = aspectRatio;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.pictureId = jceInputStream.readString(0, true);

        this.urlString = jceInputStream.readString(1, true);

        // The three doubles are optional and keep their current values, 0 on a fresh object, when
        // their tags are absent.
        this.width = jceInputStream.read(this.width, 2, false);

        this.height = jceInputStream.read(this.height, 3, false);

        this.aspectRatio = jceInputStream.read(this.aspectRatio, 4, false);
    }

    /**
     * Every field is written unconditionally, including both strings and all three doubles even
     * when they are 0.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pictureId, 0);
        jceOutputStream.write(this.urlString, 1);
        jceOutputStream.write(this.width, 2);
        jceOutputStream.write(this.height, 3);
        jceOutputStream.write(this.aspectRatio, 4);
    }
}
