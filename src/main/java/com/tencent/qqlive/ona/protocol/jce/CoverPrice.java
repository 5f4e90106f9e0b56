/*
 * Holds four integer prices at JCE tags 0 to 3: ordinary and VIP, each in a plain and an IAP
 * variant. Every tag is optional on read, and every field is always written because ints cannot be
 * null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CoverPrice extends JceStruct {

    public int ordinaryPrice = 0;

    public int vipPrice = 0;

    public int ordinaryIapPrice = 0;

    public int vipIapPrice = 0;

    public CoverPrice() {
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // A missing tag leaves the field at the value passed in, which is 0 on a new instance.
        this.ordinaryPrice = jceInputStream.read(this.ordinaryPrice, 0, false);
        this.vipPrice = jceInputStream.read(this.vipPrice, 1, false);
        this.ordinaryIapPrice = jceInputStream.read(this.ordinaryIapPrice, 2, false);
        this.vipIapPrice = jceInputStream.read(this.vipIapPrice, 3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.ordinaryPrice, 0);
        jceOutputStream.write(this.vipPrice, 1);
        jceOutputStream.write(this.ordinaryIapPrice, 2);
        jceOutputStream.write(this.vipIapPrice, 3);
    }

    /**
     * Argument order matches tag order.
     */
    public CoverPrice(int ordinaryPrice, int vipPrice, int ordinaryIapPrice, int vipIapPrice) {
        this.ordinaryPrice = ordinaryPrice;
        this.vipPrice = vipPrice;
        this.ordinaryIapPrice = ordinaryIapPrice;
        this.vipIapPrice = vipIapPrice;
    }
}
