/*
 * A JCE struct for an ad placeholder: report params, report key, data key, a one-byte ad type and
 * an ad key at tags 0 to 4, all optional. The strings start empty and are skipped on write only
 * when null. The byte is always written, so a default instance encodes all five tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAAdPlaceHolder extends JceStruct {
    public String reportParams = "";
    public String reportKey = "";
    public String dataKey = "";
    public byte adType = 0;
    public String adKey = "";

    public ONAAdPlaceHolder() {
    }

    public ONAAdPlaceHolder(String reportParams, String reportKey, String dataKey, byte adType, String adKey) {
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.dataKey = dataKey;
        this.adType = adType;
        this.adKey = adKey;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        this.reportParams = stream.readString(0, false);
        this.reportKey = stream.readString(1, false);
        this.dataKey = stream.readString(2, false);
        // The byte is read with its current value as the default, so when tag 3 is missing adType
        // stays 0 on a new instance.
        this.adType = stream.read(this.adType, 3, false);
        this.adKey = stream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        if (this.reportParams != null) {
            stream.write(this.reportParams, 0);
        }
        if (this.reportKey != null) {
            stream.write(this.reportKey, 1);
        }
        if (this.dataKey != null) {
            stream.write(this.dataKey, 2);
        }
        // adType has no null state, so it sits between the optional strings and is written every
        // time, even as 0.
        stream.write(this.adType, 3);
        if (this.adKey != null) {
            stream.write(this.adKey, 4);
        }
    }
}
