package com.tencent.qqlive.route.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: body 0, head 1. Every tag is optional on read; null objects are not written.
 */
public final class ResponseCommand extends JceStruct implements Cloneable {
    public static byte[] cache_body = new byte[1];
    public static ResponseHead cache_head = new ResponseHead();
    public byte[] body = null;
    public ResponseHead head = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_body[0] = 0;
    }

    public ResponseCommand() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.body = jceInputStream.read(cache_body, 0, false);
        this.head = (ResponseHead) jceInputStream.read(cache_head, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.body != null) {
            jceOutputStream.write(this.body, 0);
        }
        if (this.head != null) {
            jceOutputStream.write(this.head, 1);
        }
    }
}
