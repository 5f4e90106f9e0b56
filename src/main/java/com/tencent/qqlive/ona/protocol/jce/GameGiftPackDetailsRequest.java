/*
 * Request holding a single required dataKey string at tag 0, written and read back with the same
 * tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GameGiftPackDetailsRequest extends JceStruct {
    public String dataKey = "";

    public GameGiftPackDetailsRequest() {
    }

    public GameGiftPackDetailsRequest(String dataKey) {
        this.dataKey = dataKey;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // There is no null check here because tag 0 is required on the read side.
        jceOutputStream.write(this.dataKey, 0);
    }
}
