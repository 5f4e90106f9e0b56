/*
 * Request body holding one jump data key string under JCE tag 0, required on read and written
 * without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SpecialEventRequest extends JceStruct {
    public String jumpDataKey = "";

    public SpecialEventRequest(String _jumpDataKey) {
        this.jumpDataKey = _jumpDataKey;
    }

    public SpecialEventRequest() {
    }

    public void readFrom(JceInputStream _is) {
        this.jumpDataKey = _is.readString(0, true);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.jumpDataKey, 0);
    }
}
