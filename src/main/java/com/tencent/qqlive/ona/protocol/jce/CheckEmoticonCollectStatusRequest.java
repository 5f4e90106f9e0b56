/*
 * Asks for the collect status of an emoticon identified by a data key, its one optional field at
 * tag 0; a null key is left out when written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckEmoticonCollectStatusRequest extends JceStruct {
    public String dataKey;

    public CheckEmoticonCollectStatusRequest() {
        this.dataKey = "";
    }

    public void readFrom(JceInputStream stream) {
        this.dataKey = stream.readString(0, false);
    }

    public void writeTo(JceOutputStream stream) {
        if (this.dataKey != null) {
            stream.write(this.dataKey, 0);
        }

    }

    public CheckEmoticonCollectStatusRequest(String dataKey) {
        this.dataKey = "";
        this.dataKey = dataKey;
    }
}
