/*
 * Two required strings, mainTitle at tag 0 and subTitle at tag 1. Decoding a stream that lacks
 * either tag fails, and writeTo writes both without null checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAIpLimitInfo extends JceStruct {
    public String mainTitle = "";
    public String subTitle = "";

    public ONAIpLimitInfo() {
    }

    public ONAIpLimitInfo(String mainTitle, String subTitle) {
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.mainTitle = jceInputStream.readString(0, true);
        this.subTitle = jceInputStream.readString(1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.mainTitle, 0);
        jceOutputStream.write(this.subTitle, 1);
    }
}
