/*
 * Describes a coin consumption entry (activity id, count, description, price) and encodes it as
 * JCE tags 0 to 3. All four are written unconditionally and all are read back as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CoinComsumeItem extends JceStruct {
    public int count;
    public String strActivityId;

    public CoinComsumeItem() {
        this.strActivityId = "";
        this.count = 0;
        this.Description = "";
        this.price = 0;
    }

    public CoinComsumeItem(String strActivityId, int count, String description, int price) {
        this.strActivityId = strActivityId;
        this.count = count;
        this.Description = description;
        this.price = price;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.strActivityId, 0);
        jceOutputStream.write(this.count, 1);
        jceOutputStream.write(this.Description, 2);
        jceOutputStream.write(this.price, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Every read sets the required flag, matching writeTo, which emits every tag; for the int
        // fields the current value is passed only as the default argument.
        this.strActivityId = jceInputStream.readString(0, true);
        this.count = jceInputStream.read(this.count, 1, true);
        this.Description = jceInputStream.readString(2, true);
        this.price = jceInputStream.read(this.price, 3, true);
    }

    public String Description;
    public int price;
}
