/*
 * Response holding an error code, an optional message, an optional LiveGiftItem and two numbers,
 * encoded under JCE tags 0 to 4. Only the error code is required on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PropertyPayAndApplyResponse extends JceStruct {
    public int errCode = 0;
    public LiveGiftItem giftItem = null;
    /**
     * Shared default LiveGiftItem passed to the decoder as the type template for the struct under
     * tag 2.
     */
    public static LiveGiftItem cache_giftItem = new LiveGiftItem();
    public String msg = "";
    public int productType = 0;
    public long rank = 0;

    public PropertyPayAndApplyResponse() {
    }

    public PropertyPayAndApplyResponse(int errCode, String msg, LiveGiftItem giftItem, int productType, long rank) {
        this.errCode = errCode;
        this.msg = msg;
        this.giftItem = giftItem;
        this.productType = productType;
        this.rank = rank;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.msg = jceInputStream.readString(1, false);
        // Tag 2 is optional, so a reply may omit the gift entirely without failing to decode.
        this.giftItem = (LiveGiftItem) jceInputStream.read(cache_giftItem, 2, false);
        this.productType = jceInputStream.read(this.productType, 3, false);
        this.rank = jceInputStream.read(this.rank, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        String msg = this.msg;
        if (msg != null) {
            jceOutputStream.write(msg, 1);
        }
        // msg and giftItem are skipped when null, while the numeric tags 3 and 4 are always
        // written, as 0 when never set.
        LiveGiftItem giftItem = this.giftItem;
        if (giftItem != null) {
            jceOutputStream.write(giftItem, 2);
        }
        jceOutputStream.write(this.productType, 3);
        jceOutputStream.write(this.rank, 4);
    }
}
