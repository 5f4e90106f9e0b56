/*
 * Pairs two int display counts, a content count and a maximum shown size, and encodes them at JCE
 * tags 0 and 1. Both are optional on read and keep their current values when absent, and both are
 * always written. AdDetailRequest's dataMap uses this type for its values.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 广告显示数据
 */
public final class AdDetailShowSizeInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    

    
    public int contentCount = 0;

    
    public int maxOutShowSize = 0;
    
    public AdDetailShowSizeInfo() {
    }

    public AdDetailShowSizeInfo(
            int contentCount,
            int maxOutShowSize
    ) {
        this.contentCount = contentCount;
        this.maxOutShowSize = maxOutShowSize;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.contentCount = jceInputStream.read(this.contentCount, 0, false);
        this.maxOutShowSize = jceInputStream.read(this.maxOutShowSize, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.contentCount, 0);

        jceOutputStream.write(this.maxOutShowSize, 1);
    }
}
