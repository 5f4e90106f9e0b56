package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: test 0. Every tag is optional on read; null objects are not written.
 */
public final class VipUserInfoRequest extends JceStruct implements Cloneable {
    public int test = 0;

    public VipUserInfoRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.test = jceInputStream.read(this.test, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.test, 0);
    }
}
