/*
 * Request struct asking about a keyboard entrance for a data key. dataKey at tag 0 and cfrom at
 * tag 1 are required on read, and type at tag 2 is optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckKeyBoardEntranceRequest extends JceStruct {
    public String dataKey;
    public int cfrom;
    public int type;

    public CheckKeyBoardEntranceRequest() {
        this.dataKey = "";
        this.cfrom = 0;
        this.type = 0;
    }

    public void readFrom(JceInputStream stream) {
        this.dataKey = stream.readString(0, true);
        this.cfrom = stream.read(this.cfrom, 1, true);
        this.type = stream.read(this.type, 2, false);
    }

    public void writeTo(JceOutputStream stream) {
        // Every field is written with no guard, including type, even though the reader treats it
        // as optional.
        stream.write(this.dataKey, 0);
        stream.write(this.cfrom, 1);
        stream.write(this.type, 2);
    }

    public CheckKeyBoardEntranceRequest(String dataKey, int cfrom, int type) {
        this.dataKey = "";
        this.cfrom = 0;
        this.type = 0;
        this.dataKey = dataKey;
        this.cfrom = cfrom;
        this.type = type;
    }
}
