package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: . Every tag is optional on read; null objects are not written.
 */
public final class TVK_PictureNode extends JceStruct implements Cloneable {

    public TVK_PictureNode() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
    }
}
