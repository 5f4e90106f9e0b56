/*
 * Holds an IconTagText name, a service code and a goodSid as required tags 0 to 2, plus
 * wxServiceCode and wxGoodSid as optional tags 3 and 4.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VIPPayProduct extends JceStruct {
    public static IconTagText cache_productName = new IconTagText();
    public String goodSid = "";
    public IconTagText productName = null;
    public String serviceCode = "";
    public String wxGoodSid = "";
    public String wxServiceCode = "";

    public void readFrom(JceInputStream jceInputStream) {
        // The required reads come first in tag order, and the optional tags 3 and 4 may be absent
        // from the body.
        this.productName = (IconTagText) jceInputStream.read(cache_productName, 0, true);
        this.serviceCode = jceInputStream.readString(1, true);
        this.goodSid = jceInputStream.readString(2, true);
        this.wxServiceCode = jceInputStream.readString(3, false);
        this.wxGoodSid = jceInputStream.readString(4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 to 2 are written with no null check, matching their required reads; tags 3 and 4
        // are left out when their fields are null.
        jceOutputStream.write(this.productName, 0);
        jceOutputStream.write(this.serviceCode, 1);
        jceOutputStream.write(this.goodSid, 2);
        if (this.wxServiceCode != null) {
            jceOutputStream.write(this.wxServiceCode, 3);
        }
        if (this.wxGoodSid != null) {
            jceOutputStream.write(this.wxGoodSid, 4);
        }
    }

    public VIPPayProduct() {
    }

    public VIPPayProduct(IconTagText productName, String serviceCode, String goodSid, String wxServiceCode, String wxGoodSid) {
        this.productName = productName;
        this.serviceCode = serviceCode;
        this.goodSid = goodSid;
        this.wxServiceCode = wxServiceCode;
        this.wxGoodSid = wxGoodSid;
    }
}
