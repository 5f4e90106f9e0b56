/*
 * Carries two strings, a coordinates string at tag 0 and a URL at tag 1, through a JCE stream.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: coordinatesStr 0, url 1. Every tag is optional on read; null objects are not written.
 */
public final class PackageAction extends JceStruct implements Cloneable {
    public String coordinatesStr = "";
    public String url = "";

    public PackageAction() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // readString gets no fallback, so both "" defaults are replaced by whatever the stream
        // returns for tags 0 and 1.
        this.coordinatesStr = jceInputStream.readString(0, false);
        this.url = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.coordinatesStr != null) {
            jceOutputStream.write(this.coordinatesStr, 0);
        }
        if (this.url != null) {
            jceOutputStream.write(this.url, 1);
        }
    }
}
