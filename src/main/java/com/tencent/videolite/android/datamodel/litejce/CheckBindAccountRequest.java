/*
 * Request with one integer type at JCE tag 0. It is always written but read as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CheckBindAccountRequest extends JceStruct {

    public int type = 0;

    public CheckBindAccountRequest() {

    }

    public CheckBindAccountRequest(int type) {
        this.type = type;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(type, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current value is passed as the fallback, so when tag 0 is absent a fresh instance
        // keeps 0.
        type = jceInputStream.read(type, 0, false);
    }
}
