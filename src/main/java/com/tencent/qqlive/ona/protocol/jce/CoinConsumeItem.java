/*
 * Encodes a coin consumption entry (activity id, count, description, price, image URL) as JCE tags
 * 0 to 4. Tags 0 to 3 are written unconditionally and read as required, while imgUrl is written
 * only when non-null and read as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CoinConsumeItem extends JceStruct {
    public int count;
    public String strActivityId;

    public CoinConsumeItem() {
        this.strActivityId = "";
        this.count = 0;
        this.Description = "";
        this.price = 0;
        this.imgUrl = "";
    }

    public CoinConsumeItem(String strActivityId, int count, String description, int price, String imgUrl) {
        this.strActivityId = strActivityId;
        this.count = count;
        this.Description = description;
        this.price = price;
        this.imgUrl = imgUrl;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.strActivityId, 0);
        jceOutputStream.write(this.count, 1);
        jceOutputStream.write(this.Description, 2);
        jceOutputStream.write(this.price, 3);
        // imgUrl is the only field guarded against null, and tag 4 is the only tag read as
        // optional, so streams that lack tag 4 still decode with imgUrl left null.
        if (this.imgUrl != null) {
            jceOutputStream.write(this.imgUrl, 4);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.strActivityId = jceInputStream.readString(0, true);
        this.count = jceInputStream.read(this.count, 1, true);
        this.Description = jceInputStream.readString(2, true);
        this.price = jceInputStream.read(this.price, 3, true);
        this.imgUrl = jceInputStream.readString(4, false);
    }

    public String Description;
    public String imgUrl;
    public int price;
}
