/*
 * Answers a gift send with a required result code at tag 0, the required GiftNode at tag 1 and an
 * optional long flag at tag 2, using the same tag layout on read and write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GiftPresentResponse extends JceStruct {
    public static GiftNode cache_gift;
    public long flag;
    public GiftNode gift;
    public int retcode;

    public GiftPresentResponse() {
        this.retcode = 0;
        this.gift = null;
        this.flag = 0;
    }

    public GiftPresentResponse(int retcode, GiftNode gift, long flag) {
        this.retcode = 0;
        this.gift = null;
        this.flag = 0;
        this.retcode = retcode;
        this.gift = gift;
        this.flag = flag;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.retcode = jceInputStream.read(this.retcode, 0, true);
        this.gift = (GiftNode) jceInputStream.read(cache_gift, 1, true);
        // An absent tag 2 keeps flag at its current value, 0 after the no-arg constructor; tags 0
        // and 1 have no such fallback.
        this.flag = jceInputStream.read(this.flag, 2, false);
    }

    static {
        cache_gift = new GiftNode();
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.retcode, 0);
        jceOutputStream.write(this.gift, 1);
        jceOutputStream.write(this.flag, 2);
    }
}
