/*
 * Holds a location entry of three strings, all required, at tags 1 to 3 rather than starting at 0.
 * readFrom and writeTo use the same tags and write every field without null checks, so all three
 * must be set before serialising.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GpsAddressInfo extends JceStruct {
    public String dataKey;
    public String addressName;
    public String addressDescribe;

    public GpsAddressInfo() {
        this.dataKey = "";
        this.addressName = "";
        this.addressDescribe = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is unused and reading starts at tag 1. Changing these numbers would stop the
        // struct from matching the peer's encoding.
        this.dataKey = jceInputStream.readString(1, true);
        this.addressName = jceInputStream.readString(2, true);
        this.addressDescribe = jceInputStream.readString(3, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 1);
        jceOutputStream.write(this.addressName, 2);
        jceOutputStream.write(this.addressDescribe, 3);
    }

    public GpsAddressInfo(String dataKey, String addressName, String addressDescribe) {
        this.dataKey = "";
        this.addressName = "";
        this.addressDescribe = "";
        this.dataKey = dataKey;
        this.addressName = addressName;
        this.addressDescribe = addressDescribe;
    }
}
