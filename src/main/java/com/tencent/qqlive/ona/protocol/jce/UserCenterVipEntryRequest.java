/*
 * Request body with a single integer at tag 0 selecting which entry kind to ask for.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserCenterVipEntryRequest extends JceStruct {
    /**
     * 请求类型{0:"UserCenter",1:"Contribute",2:"Friend",3:"Task",4:"MultiPart"}
     */

    public int type;

    public UserCenterVipEntryRequest() {
        this.type = 0;
    }

    public UserCenterVipEntryRequest(int type) {
        this.type = type;
    }

    public void readFrom(JceInputStream _os) {
        // If tag 0 is missing, type keeps its current value, which is 0 on a new instance.
        this.type = _os.read(this.type, 0, false);
    }

    public void writeTo(JceOutputStream _os) {
        // Always written, so the peer receives 0 explicitly rather than an absent tag.
        _os.write(this.type, 0);
    }
}
