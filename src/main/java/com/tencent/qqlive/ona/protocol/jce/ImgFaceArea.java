/*
 * Holds two float coordinates, xFloat and yFloat, encoded as optional JCE tags 0 and 1 and always
 * written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ImgFaceArea extends JceStruct {
    public float xFloat = 0.f;
    public float yFloat = 0.f;

    public ImgFaceArea() {
    }

    public ImgFaceArea(float xFloat, float yFloat) {
        this.xFloat = xFloat;
        this.yFloat = yFloat;
    }

    @Override
    public void readFrom(JceInputStream input) {
        // An absent tag leaves the coordinate at its current value, 0.0 on a new instance.
        this.xFloat = input.read(this.xFloat, 0, false);
        this.yFloat = input.read(this.yFloat, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream output) {
        output.write(this.xFloat, 0);
        output.write(this.yFloat, 1);
    }
}
