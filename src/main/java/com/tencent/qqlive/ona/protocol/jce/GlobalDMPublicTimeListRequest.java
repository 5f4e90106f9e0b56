/*
 * Requests the time list for one property, sending only the property id as a required string at
 * tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GlobalDMPublicTimeListRequest extends JceStruct {
    public String propertyId;

    public GlobalDMPublicTimeListRequest() {
        this.propertyId = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.propertyId = jceInputStream.readString(0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check because the tag is required, so propertyId must be set
        // first.
        jceOutputStream.write(this.propertyId, 0);
    }

    public GlobalDMPublicTimeListRequest(String propertyId) {
        this.propertyId = "";
        this.propertyId = propertyId;
    }
}
