/*
 * Pairs a web-app package id with its version string as a JCE struct, both required (tags 0 and
 * 1). WebAppUpgradeRequest sends a list of these.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WebAppH5Version extends JceStruct {
    public String packageId;
    public String version;

    public WebAppH5Version() {
        this.packageId = "";
        this.version = "";
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // If either tag is missing from the stream, this read fails, because both are required.
        this.packageId = jceInputStream.readString(0, true);
        this.version = jceInputStream.readString(1, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.packageId, 0);
        jceOutputStream.write(this.version, 1);
    }

    public WebAppH5Version(String packageId, String version) {
        this.packageId = packageId;
        this.version = version;
    }

}
