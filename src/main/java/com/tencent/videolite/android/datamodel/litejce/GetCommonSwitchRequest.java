/*
 * Wraps a single string key for a switch request and serializes it as optional JCE tag 0.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetCommonSwitchRequest extends JceStruct {
    public String dataKey = "";

    public GetCommonSwitchRequest() {
    }

    public GetCommonSwitchRequest(String dataKey) {
        this.dataKey = dataKey;
    }

    public void writeTo(JceOutputStream _os) {
        // A null key writes nothing, which leaves an empty struct on the wire.
        if (null != dataKey) {
            _os.write(dataKey, 0);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.dataKey = _is.readString(0, false);
    }
}
