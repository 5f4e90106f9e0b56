/*
 * Describes one resource package: a type code, a URL, a checksum, a file size, a duration and
 * dimensions. It serializes them at JCE tags 0 to 6 in field order. Every tag is optional on read,
 * and missing ints keep their current values. Missing strings become null, which is why writeTo
 * skips a null url or md5.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 资源包信息
 */
public final class AdCornerResourceInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    

    
    public int type = 0;

    @Nullable
    public String url = "";

    @Nullable
    public String md5 = "";

    
    public int fileSize = 0;

    
    public int duration = 0;

    
    public int width = 0;

    
    public int height = 0;
    
    public AdCornerResourceInfo() {
    }

    public AdCornerResourceInfo(
            int type,
            String url,
            String md5,
            int fileSize,
            int duration,
            int width,
            int height
    ) {
        this.type = type;
        this.url = url;
        this.md5 = md5;
        this.fileSize = fileSize;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, false);
        // url and md5 are read without a fallback, so their empty-string defaults do not survive a
        // payload that lacks tag 1 or 2.
        this.url = jceInputStream.readString(1, false);
        this.md5 = jceInputStream.readString(2, false);
        this.fileSize = jceInputStream.read(this.fileSize, 3, false);
        this.duration = jceInputStream.read(this.duration, 4, false);
        this.width = jceInputStream.read(this.width, 5, false);
        this.height = jceInputStream.read(this.height, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // type and the four ints after md5 are written unconditionally, so even zero values take
        // up their tags.
        jceOutputStream.write(this.type, 0);

        if (null != this.url) {
            jceOutputStream.write(this.url, 1);
        }

        if (null != this.md5) {
            jceOutputStream.write(this.md5, 2);
        }

        jceOutputStream.write(this.fileSize, 3);

        jceOutputStream.write(this.duration, 4);

        jceOutputStream.write(this.width, 5);

        jceOutputStream.write(this.height, 6);
    }
}
