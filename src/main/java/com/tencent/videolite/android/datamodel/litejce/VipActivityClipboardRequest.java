/*
 * Wraps a single string, clipText, as required JCE tag 0. writeTo and readFrom handle just that
 * tag, so any added field would need a matching tag on both sides.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipActivityClipboardRequest extends JceStruct {

    public String clipText = "";

    public VipActivityClipboardRequest() {
    }

    public VipActivityClipboardRequest(String clipText) {
        this.clipText = clipText;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.clipText, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.clipText = _is.readString(0, true);
    }
}
