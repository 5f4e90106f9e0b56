/*
 * Describes one video file as a JCE struct of a long duration, three ints and four strings, read
 * and written in ascending tag order 0 to 7.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: duration 0, encodeFormat 1, fileSize 2, height 3, md5 4, url 5, vid 6, width 7. Every tag is optional on read; null objects are not written.
 */
public final class AdVideoItem extends JceStruct implements Cloneable {
    public long duration = 0;
    public String encodeFormat = "";
    public int fileSize = 0;
    public int height = 0;
    public String md5 = "";
    public String url = "";
    public String vid = "";
    public int width = 0;

    public AdVideoItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // duration is a long while fileSize, height and width are ints; each read passes the
        // field's current value as its default.
        this.duration = jceInputStream.read(this.duration, 0, false);
        this.encodeFormat = jceInputStream.readString(1, false);
        this.fileSize = jceInputStream.read(this.fileSize, 2, false);
        this.height = jceInputStream.read(this.height, 3, false);
        this.md5 = jceInputStream.readString(4, false);
        this.url = jceInputStream.readString(5, false);
        this.vid = jceInputStream.readString(6, false);
        this.width = jceInputStream.read(this.width, 7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Numbers are always written, even at 0; each string only when non-null, so a null md5
        // leaves tag 4 out.
        jceOutputStream.write(this.duration, 0);
        if (this.encodeFormat != null) {
            jceOutputStream.write(this.encodeFormat, 1);
        }
        jceOutputStream.write(this.fileSize, 2);
        jceOutputStream.write(this.height, 3);
        if (this.md5 != null) {
            jceOutputStream.write(this.md5, 4);
        }
        if (this.url != null) {
            jceOutputStream.write(this.url, 5);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 6);
        }
        jceOutputStream.write(this.width, 7);
    }
}
