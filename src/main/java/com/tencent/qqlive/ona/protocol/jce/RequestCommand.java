/*
 * The outer envelope of a JCE request: a raw byte body, a business head and a request head under
 * tags 0 to 2. readFrom walks the tags in order. writeTo emits each part only when it is set, so a
 * fresh instance serializes to nothing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: body 0, businessHead 1, head 2. Every tag is optional on read; null objects are not written.
 */
public final class RequestCommand extends JceStruct implements Cloneable {
    /**
     * All instances share these static cache_ objects, which are passed to the stream only as type
     * samples for tags 0 to 2; the decoded values go into the instance fields.
     */
    public static byte[] cache_body = new byte[1];
    public static BusinessHead cache_businessHead = new BusinessHead();
    public static RequestHead cache_head = new RequestHead();
    public byte[] body = null;
    public BusinessHead businessHead = null;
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
        this.businessHead = (BusinessHead) jceInputStream.read(cache_businessHead, 1, false);
        this.head = (RequestHead) jceInputStream.read(cache_head, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.body != null) {
            jceOutputStream.write(this.body, 0);
        }
        if (this.businessHead != null) {
            jceOutputStream.write(this.businessHead, 1);
        }
        if (this.head != null) {
            jceOutputStream.write(this.head, 2);
        }
    }
}
