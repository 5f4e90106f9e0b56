/*
 * Holds the reply to an H5 game config request on JCE tags 0 to 3. It carries a required error
 * code, an optional H5GameConfigData struct, a server time and a data version. readFrom and
 * writeTo use the same tags. The struct and the version string are left out when null, while the
 * two numbers are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipH5GameConfigResponse extends JceStruct {
    public static H5GameConfigData cache_h5GameConfigData = new H5GameConfigData();
    public int errCode = 0;
    public H5GameConfigData h5GameConfigData = null;
    /**
     * A long read and written at tag 2; this class fixes no unit for it and passes it through
     * unchanged.
     */
    public long serverTime = 0;
    public String dataVersion = "";

    public VipH5GameConfigResponse() {
    }

    public VipH5GameConfigResponse(int errCode, H5GameConfigData h5GameConfigData, long serverTime, String dataVersion) {
        this.errCode = errCode;
        this.h5GameConfigData = h5GameConfigData;
        this.serverTime = serverTime;
        this.dataVersion = dataVersion;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The static prototype only names the struct type to decode; an absent tag 1 leaves
        // h5GameConfigData null.
        this.h5GameConfigData = (H5GameConfigData) jceInputStream.read(cache_h5GameConfigData, 1, false);
        this.serverTime = jceInputStream.read(this.serverTime, 2, false);
        this.dataVersion = jceInputStream.readString(3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.h5GameConfigData != null) {
            jceOutputStream.write(this.h5GameConfigData, 1);
        }
        // serverTime is written even when 0, so a decoder of data written here always finds tag 2.
        jceOutputStream.write(this.serverTime, 2);
        String dataVersion = this.dataVersion;
        if (dataVersion != null) {
            jceOutputStream.write(dataVersion, 3);
        }
    }
}
