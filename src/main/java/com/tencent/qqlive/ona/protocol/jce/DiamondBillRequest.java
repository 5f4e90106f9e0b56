/*
 * Sends a single required pageContext string at JCE tag 0. readFrom fails without it and writeTo
 * always writes it, and both constructors start it as an empty string rather than null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DiamondBillRequest extends JceStruct {
    public String pageContext;

    public void readFrom(JceInputStream jceInputStream) {
        this.pageContext = jceInputStream.readString(0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pageContext, 0);
    }

    public DiamondBillRequest() {
        this.pageContext = "";
    }

    public DiamondBillRequest(String pageContext) {
        this.pageContext = "";
        this.pageContext = pageContext;
    }
}
