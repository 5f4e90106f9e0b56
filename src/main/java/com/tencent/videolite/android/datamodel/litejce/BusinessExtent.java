/*
 * Wraps a single launch type integer as JCE tag 0. It is always written but read as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class BusinessExtent extends JceStruct {

    public int launchType = 0;

    public BusinessExtent() {

    }

    public BusinessExtent(int launchType) {
        this.launchType = launchType;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(launchType, 0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current value is passed in as the fallback for an absent tag. So a fresh instance
        // decoding a message without tag 0 keeps 0.
        launchType = jceInputStream.read(launchType, 0, false);
    }
}
