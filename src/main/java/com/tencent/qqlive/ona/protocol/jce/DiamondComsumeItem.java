/*
 * Encodes one purchasable item made of product id, count, description and price at JCE tags 0 to
 * 3, all required on read and always written. DiamondConsumeItem uses the same tags and types for
 * these four fields and adds an optional image URL at tag 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DiamondComsumeItem extends JceStruct {
    public String Description;
    public String iapProductID;
    public int count;
    public float price;

    public void readFrom(JceInputStream jceInputStream) {
        this.iapProductID = jceInputStream.readString(0, true);
        this.count = jceInputStream.read(this.count, 1, true);
        this.Description = jceInputStream.readString(2, true);
        // The float is passed in as the default for the typed read overload, but the tag is
        // required, so the default is never used.
        this.price = jceInputStream.read(this.price, 3, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iapProductID, 0);
        jceOutputStream.write(this.count, 1);
        jceOutputStream.write(this.Description, 2);
        jceOutputStream.write(this.price, 3);
    }

    public DiamondComsumeItem() {
        this.iapProductID = "";
        this.count = 0;
        this.Description = "";
        this.price = 0.0f;
    }

    /**
     * The parameter description is stored in the capitalised field Description.
     */
    public DiamondComsumeItem(String iapProductID, int count, String description, float price) {
        this.iapProductID = "";
        this.count = 0;
        this.Description = "";
        this.price = 0.0f;
        this.iapProductID = iapProductID;
        this.count = count;
        this.Description = description;
        this.price = price;
    }
}
