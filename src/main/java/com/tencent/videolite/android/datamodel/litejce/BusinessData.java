/*
 * Carries a business type string and a raw byte payload as JCE tags 0 and 1. Both are always
 * written and both are required when read back.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BusinessData extends JceStruct {

    public String businessType = "";
    public byte[] data = null;

    public BusinessData() {

    }

    public BusinessData(String businessType, byte[] data) {
        this.businessType = businessType;
        this.data = data;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(businessType, 0);
        jceOutputStream.write(data, 1);
    }

    /**
     * A one-element sample array whose only job is to tell the stream that tag 1 holds bytes. The
     * static block below sets its single slot to 0.
     */
    static byte[] cacheData = new byte[1];

    static {
        cacheData[0] = 0;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        businessType = jceInputStream.readString(0, true);
        data = jceInputStream.read(cacheData, 1, true);
    }
}
