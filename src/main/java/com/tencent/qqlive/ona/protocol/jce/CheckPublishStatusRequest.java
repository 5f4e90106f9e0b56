/*
 * Request struct asking for the publish status of a data key with a publish type; both tags are
 * optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckPublishStatusRequest extends JceStruct {
    public String dataKey;
    public int publishType;

    public CheckPublishStatusRequest() {
        this.dataKey = "";
        this.publishType = 0;
    }

    public void readFrom(JceInputStream stream) {
        this.dataKey = stream.readString(0, false);
        this.publishType = stream.read(this.publishType, 1, false);
    }

    public void writeTo(JceOutputStream stream) {
        // A null data key is left out, while publishType at tag 1 is always written.
        if (this.dataKey != null) {
            stream.write(this.dataKey, 0);
        }

        stream.write(this.publishType, 1);
    }

    public CheckPublishStatusRequest(String dataKey, int publishType) {
        this.dataKey = "";
        this.publishType = 0;
        // A null argument stays null here and is then omitted on write.
        this.dataKey = dataKey;
        this.publishType = publishType;
    }
}
