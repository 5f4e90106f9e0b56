/*
 * Describes one image as a JCE struct: a url string at tag 0 and two flags at tags 1 and 2, all
 * optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 要上传的图片的信息
 */
public final class UploadImageInfo extends JceStruct {

    public String url = "";
    public boolean hasDoodle = false;
    /**
     * Defaults to true, and readFrom passes the current value as its fallback, so a message
     * without tag 2 leaves a fresh object asking for compression.
     */
    public boolean needCompressImage = true;

    public UploadImageInfo() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.url = jceInputStream.readString(0, false);  // 0表示index，即文件中每个字段的编号，从0到255；
        this.hasDoodle = jceInputStream.read(this.hasDoodle, 1, false);
        this.needCompressImage = jceInputStream.read(this.needCompressImage, 2, false);
    }

    /**
     * The url is omitted when null, while both flags are always written.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if(url != null) {
            jceOutputStream.write(url, 0);
        }
        jceOutputStream.write(hasDoodle, 1);
        jceOutputStream.write(needCompressImage, 2);
    }

    public UploadImageInfo(String url, boolean hasDoodle, boolean needCompressImage) {
        this.url = url;
        this.hasDoodle = hasDoodle;
        this.needCompressImage = needCompressImage;
    }
}
