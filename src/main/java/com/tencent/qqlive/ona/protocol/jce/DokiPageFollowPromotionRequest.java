/*
 * Wire request struct with a required dokiId string at tag 0 and an optional dataKey string at tag
 * 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiPageFollowPromotionRequest extends JceStruct {
    public String dokiId = "";
    public String dataKey = "";

    public DokiPageFollowPromotionRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Decoding fails without tag 0, but an absent tag 1 does not cause a failure.
        this.dokiId = jceInputStream.readString(0, true);
        this.dataKey = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // dokiId is written with no null check and must be set before encoding, while a null
        // dataKey is left out.
        jceOutputStream.write(this.dokiId, 0);
        String dataKey = this.dataKey;
        if (dataKey != null) {
            jceOutputStream.write(dataKey, 1);
        }
    }

    public DokiPageFollowPromotionRequest(String dokiId, String dataKey) {
        this.dokiId = dokiId;
        this.dataKey = dataKey;
    }
}
