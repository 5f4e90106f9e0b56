/*
 * Request for a profile page identified by a single data key at tag 0, which is optional on the
 * wire.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserProfilePageRequest extends JceStruct {
    /**
     * datakey字段，v-xxx格式
     */

    public String dataKey;

    public UserProfilePageRequest() {
        this.dataKey = "";
    }

    public UserProfilePageRequest(String dataKey) {
        this.dataKey = dataKey;
    }

    public void readFrom(JceInputStream _os) {
        // Tag 0 is not required, so a message with no fields decodes to a null dataKey.
        this.dataKey = _os.readString(0, false);
    }

    public void writeTo(JceOutputStream _os) {
        // A null dataKey produces a message with no fields at all.
        if (this.dataKey != null) {
            _os.write(this.dataKey, 0);
        }
    }
}
