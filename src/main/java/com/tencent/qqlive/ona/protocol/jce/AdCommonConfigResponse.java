/*
 * Carries a config reply as a required integer errCode at JCE tag 0 and an optional configJson
 * string at tag 1, which is written only when it is not null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdCommonConfigResponse extends JceStruct {
    private static final long serialVersionUID = 0L;
    public int errCode = 0;
    @Nullable
    public String configJson = "";

    public AdCommonConfigResponse() {
    }

    public AdCommonConfigResponse(int errCode, @Nullable String configJson) {
        this.errCode = errCode;
        this.configJson = configJson;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required tag, so decoding fails when tag 0 is missing; the current errCode is passed as
        // the fallback value for the int reader.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.configJson = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.configJson != null) {
            jceOutputStream.write(this.configJson, 1);
        }
    }
}
