/*
 * Carries an image URL, a thumbnail URL and a byte type code under JCE tags 0 to 2, where only url
 * (tag 0) is required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CommonDownloadImageData extends JceStruct {
    public String url = "";
    public String thumbUrl = "";
    public byte imgType = 0;

    public CommonDownloadImageData() {
    }

    public CommonDownloadImageData(String url, String thumbUrl, byte imgType) {
        this.url = url;
        this.thumbUrl = thumbUrl;
        this.imgType = imgType;
    }

    public void readFrom(JceInputStream jceInputStream) {
        url = jceInputStream.readString(0, true);
        thumbUrl = jceInputStream.readString(1, false);
        // The current imgType is passed as the fallback, so a stream without tag 2 leaves a fresh
        // instance at 0.
        imgType = jceInputStream.read(imgType, 2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(url, 0);
        String thumbUrl = this.thumbUrl;
        if (thumbUrl != null) {
            jceOutputStream.write(thumbUrl, 1);
        }
        // imgType is a primitive, so it is always written, even when it is 0.
        jceOutputStream.write(imgType, 2);
    }
}
