/*
 * Represents one bill entry made of three strings, date, consumeDesc and consumeDescColor, at JCE
 * tags 0, 1 and 2. Every tag is required on read and written without a null check, so readFrom and
 * writeTo mirror each other exactly. DiamondBillResponse decodes the entries of its list with this
 * type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DiamondBillItemData extends JceStruct {
    public String consumeDesc;
    public String consumeDescColor;
    public String date;

    public void readFrom(JceInputStream jceInputStream) {
        this.date = jceInputStream.readString(0, true);
        this.consumeDesc = jceInputStream.readString(1, true);
        this.consumeDescColor = jceInputStream.readString(2, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.date, 0);
        jceOutputStream.write(this.consumeDesc, 1);
        jceOutputStream.write(this.consumeDescColor, 2);
    }

    public DiamondBillItemData() {
        this.date = "";
        this.consumeDesc = "";
        this.consumeDescColor = "";
    }

    /**
     * Each argument replaces its empty default one for one.
     */
    public DiamondBillItemData(String date, String consumeDesc, String consumeDescColor) {
        this.date = "";
        this.consumeDesc = "";
        this.consumeDescColor = "";
        this.date = date;
        this.consumeDesc = consumeDesc;
        this.consumeDescColor = consumeDescColor;
    }
}
