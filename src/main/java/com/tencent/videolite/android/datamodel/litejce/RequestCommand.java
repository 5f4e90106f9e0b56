package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: body 0, head 2. Every tag is optional on read; null objects are not written.
 */
public final class RequestCommand extends JceStruct implements Cloneable {
    public static byte[] cache_body = new byte[1];
    public static RequestHead cache_head = new RequestHead();
    public byte[] body = null;
    public RequestHead head = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_body[0] = 0;
    }

    public RequestCommand() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.body = jceInputStream.read(cache_body, 0, false);
        this.head = (RequestHead) jceInputStream.read(cache_head, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.body != null) {
            jceOutputStream.write(this.body, 0);
        }
        if (this.head != null) {
            jceOutputStream.write(this.head, 2);
        }
    }
}
