/*
 * Encodes one purchasable item in the JCE tagged format: product id, count, description and price
 * at required tags 0 to 3, plus an optional imgUrl at tag 4. readFrom and writeTo use the same
 * tags, so a written record reads back unchanged. DiamondListResponse decodes its list entries
 * with this type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DiamondConsumeItem extends JceStruct {
    public String Description;
    public String iapProductID;
    public String imgUrl;
    public int count;
    public float price;

    public void readFrom(JceInputStream jceInputStream) {
        this.iapProductID = jceInputStream.readString(0, true);
        this.count = jceInputStream.read(this.count, 1, true);
        this.Description = jceInputStream.readString(2, true);
        this.price = jceInputStream.read(this.price, 3, true);
        // Optional, so streams without tag 4 still decode.
        this.imgUrl = jceInputStream.readString(4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.iapProductID, 0);
        jceOutputStream.write(this.count, 1);
        jceOutputStream.write(this.Description, 2);
        jceOutputStream.write(this.price, 3);
        // Left out of the stream when null, which matches its optional status on read.
        String value = this.imgUrl;
        if (value != null) {
            jceOutputStream.write(value, 4);
        }
    }

    public DiamondConsumeItem() {
        this.iapProductID = "";
        this.count = 0;
        this.Description = "";
        this.price = 0.0f;
        // imgUrl starts as an empty string, so a default instance still writes tag 4.
        this.imgUrl = "";
    }

    public DiamondConsumeItem(String iapProductID, int count, String description, float price, String imgUrl) {
        this.iapProductID = "";
        this.count = 0;
        this.Description = "";
        this.price = 0.0f;
        this.imgUrl = "";
        this.iapProductID = iapProductID;
        this.count = count;
        this.Description = description;
        this.price = price;
        this.imgUrl = imgUrl;
    }
}
