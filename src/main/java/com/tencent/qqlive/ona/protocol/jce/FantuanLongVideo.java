/*
 * Serializes one web play-url string under tag 0, which readFrom marks required and writeTo writes
 * without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FantuanLongVideo extends JceStruct {
    public String strWebPlayUrl = "";

    public FantuanLongVideo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.strWebPlayUrl = jceInputStream.readString(0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.strWebPlayUrl, 0);
    }

    public FantuanLongVideo(String strWebPlayUrl) {
        this.strWebPlayUrl = strWebPlayUrl;
    }
}
