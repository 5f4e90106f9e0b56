/*
 * Request message with a content key, an option type and a user status code. All three are
 * required when read and all are written unconditionally under tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMGetUserCfgRequest extends JceStruct {
    public String DMContentKey = "";
    public int optionType = 0;
    public int userStaus = 0;

    public DMGetUserCfgRequest() {
    }

    public DMGetUserCfgRequest(String DMContentKey, int optionType, int userStaus) {
        this.DMContentKey = DMContentKey;
        this.optionType = optionType;
        this.userStaus = userStaus;
    }

    public void readFrom(JceInputStream stream) {
        this.DMContentKey = stream.readString(0, true);
        // These int reads are required, so a message lacking tag 1 or 2 fails to decode rather
        // than falling back to the passed value.
        this.optionType = stream.read(this.optionType, 1, true);
        this.userStaus = stream.read(this.userStaus, 2, true);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.DMContentKey, 0);
        stream.write(this.optionType, 1);
        stream.write(this.userStaus, 2);
    }
}
