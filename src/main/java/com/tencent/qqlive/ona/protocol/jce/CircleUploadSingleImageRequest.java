/*
 * Holds a single image upload request: an image url at tag 0 and two boolean flags at tags 1 and
 * 2, all of which are optional on read. readFrom and writeTo use the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CircleUploadSingleImageRequest extends JceStruct {
    public String url = "";
    public boolean hasDoodle = false;
    /**
     * Defaults to true, unlike hasDoodle. Because readFrom passes the current value as the
     * default, a stream without tag 2 leaves it true on a fresh instance.
     */
    public boolean needCompressImage = true;

    public CircleUploadSingleImageRequest() {
    }

    public CircleUploadSingleImageRequest(String url, boolean hasDoodle, boolean needCompressImage) {
        this.url = url;
        this.hasDoodle = hasDoodle;
        this.needCompressImage = needCompressImage;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.url = jceInputStream.readString(0, false);
        this.hasDoodle = jceInputStream.read(this.hasDoodle, 1, false);
        this.needCompressImage = jceInputStream.read(this.needCompressImage, 2, false);
    }

    /**
     * url is the only field that can be null, and it is left out when it is. Both booleans are
     * always written.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.url != null) {
            jceOutputStream.write(this.url, 0);
        }
        jceOutputStream.write(this.hasDoodle, 1);
        jceOutputStream.write(this.needCompressImage, 2);
    }
}
