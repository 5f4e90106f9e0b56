/*
 * Wraps one context string as required JCE tag 0. It is written without a null check and read with
 * the required flag, so both sides expect tag 0 to be present.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VipActivityQualificationRequest extends JceStruct {

    public String context = "";

    public VipActivityQualificationRequest() {
    }

    public VipActivityQualificationRequest(String context) {
        this.context = context;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.context, 0);
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.context = _is.readString(0, true);
    }
}
