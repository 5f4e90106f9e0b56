/*
 * Holds an integer type at tag 0, required on read, and a byte array head at tag 1, optional on
 * read, for JCE encoding.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BusinessHead extends JceStruct {

    public int type = 0;
    public byte[] head = null;

    public BusinessHead() {

    }

    public BusinessHead(int type, byte[] head) {
        this.type = type;
        this.head = head;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(type, 0);
        // Only a non-null head is written. readFrom reads tag 1 as optional, so both sides agree
        // when it is left out.
        if (null != head) {
            jceOutputStream.write(head, 1);
        }

    }

    /**
     * A one-element byte sample that tells the stream what tag 1 decodes to.
     */
    static byte[] cacheHead = new byte[1];

    static {
        cacheHead[0] = 0;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        type = jceInputStream.read(type, 0, true);
        head = jceInputStream.read(cacheHead, 1, false);
    }
}
