/*
 * Sends a single int type as JCE tag 0. It is always written, 0 included, and it is optional on
 * read, where the current value is passed in as the fallback.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipActivityConfigRequest extends JceStruct {

    public int type = 0;

    public VipActivityConfigRequest() {
    }

    public VipActivityConfigRequest(int type) {
        this.type = type;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.type, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.type = _is.read(this.type, 0, false);
    }
}
