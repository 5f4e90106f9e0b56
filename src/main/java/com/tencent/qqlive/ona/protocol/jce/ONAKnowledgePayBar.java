/*
 * Holds pay bar text fields: the originPrice, vipPrice, iapOriginPrice and iapVipPrice strings and
 * vidCountString at tags 0 to 4, all required. These are followed by optional singleInfo and
 * vipOnlyInfo structs and two report strings at tags 5 to 8. readFrom and writeTo walk the same
 * nine tags in the same order. Missing required tags make decoding fail, and null optional fields
 * are left out of the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAKnowledgePayBar extends JceStruct {
    /**
     * Only passed to the decoder to name the struct type for tag 5; shared by every instance.
     */
    public static KnowledgePayBarSingleInfo cache_singleInfo = new KnowledgePayBarSingleInfo();
    /**
     * Same role for tag 6.
     */
    public static KnowledgePayBarVipOnlyInfo cache_vipOnlyInfo = new KnowledgePayBarVipOnlyInfo();
    public String originPrice = "";
    public String vipPrice = "";
    public String iapOriginPrice = "";
    public String iapVipPrice = "";
    public String vidCountString = "";
    public KnowledgePayBarSingleInfo singleInfo = null;
    public KnowledgePayBarVipOnlyInfo vipOnlyInfo = null;
    public String reportKey = "";
    public String reportParams = "";

    public ONAKnowledgePayBar() {
    }

    public ONAKnowledgePayBar(String originPrice, String vipPrice, String iapOriginPrice, String iapVipPrice, String vidCountString, KnowledgePayBarSingleInfo singleInfo, KnowledgePayBarVipOnlyInfo vipOnlyInfo, String reportKey, String reportParams) {
        this.originPrice = originPrice;
        this.vipPrice = vipPrice;
        this.iapOriginPrice = iapOriginPrice;
        this.iapVipPrice = iapVipPrice;
        this.vidCountString = vidCountString;
        this.singleInfo = singleInfo;
        this.vipOnlyInfo = vipOnlyInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 to 4 are required, so a stream lacking any of these five strings is rejected
        // here, before the optional fields are read.
        this.originPrice = jceInputStream.readString(0, true);
        this.vipPrice = jceInputStream.readString(1, true);
        this.iapOriginPrice = jceInputStream.readString(2, true);
        this.iapVipPrice = jceInputStream.readString(3, true);
        this.vidCountString = jceInputStream.readString(4, true);
        this.singleInfo = (KnowledgePayBarSingleInfo) jceInputStream.read(cache_singleInfo, 5, false);
        this.vipOnlyInfo = (KnowledgePayBarVipOnlyInfo) jceInputStream.read(cache_vipOnlyInfo, 6, false);
        this.reportKey = jceInputStream.readString(7, false);
        this.reportParams = jceInputStream.readString(8, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.originPrice, 0);
        jceOutputStream.write(this.vipPrice, 1);
        jceOutputStream.write(this.iapOriginPrice, 2);
        jceOutputStream.write(this.iapVipPrice, 3);
        jceOutputStream.write(this.vidCountString, 4);
        // The nested structs are optional, so a null one is simply omitted and reads back as
        // absent.
        if (this.singleInfo != null) {
            jceOutputStream.write(this.singleInfo, 5);
        }
        if (this.vipOnlyInfo != null) {
            jceOutputStream.write(this.vipOnlyInfo, 6);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 7);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 8);
        }
    }
}
