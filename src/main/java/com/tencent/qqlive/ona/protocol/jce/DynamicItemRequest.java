/*
 * Carries a data version, an imei string, a carrier code and a context string for a dynamic-item
 * request. These are converted to and from JCE tags 0 to 3, read and written in the same ascending
 * order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DynamicItemRequest extends JceStruct {
    public String context;
    public int carrier;
    public int dataVersion;
    public String imei;

    public DynamicItemRequest() {
        this.dataVersion = 0;
        this.imei = "";
        // carrier defaults to -1 rather than 0. On a fresh instance, that -1 is also what readFrom
        // keeps when tag 2 is absent.
        this.carrier = -1;
        this.context = "";
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Only dataVersion is required, and its absence makes decoding fail; the other three tags
        // are optional.
        this.dataVersion = jceInputStream.read(this.dataVersion, 0, true);
        this.imei = jceInputStream.readString(1, false);
        this.carrier = jceInputStream.read(this.carrier, 2, false);
        this.context = jceInputStream.readString(3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataVersion, 0);
        if (this.imei != null) {
            jceOutputStream.write(this.imei, 1);
        }
        jceOutputStream.write(this.carrier, 2);
        if (this.context != null) {
            jceOutputStream.write(this.context, 3);
        }
    }

    public DynamicItemRequest(int dataVersion, String imei, int carrier, String context) {
        this.dataVersion = 0;
        this.imei = "";
        this.carrier = -1;
        this.context = "";
        this.dataVersion = dataVersion;
        this.imei = imei;
        this.carrier = carrier;
        this.context = context;
    }
}
