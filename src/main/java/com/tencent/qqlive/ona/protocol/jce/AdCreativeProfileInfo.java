/*
 * Wraps a single int type code as a JCE struct at tag 0. On read, a missing tag keeps the current
 * value, which is 0 on a new instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 创意profile信息
 */
public final class AdCreativeProfileInfo extends JceStruct {
    private static final long serialVersionUID = 0L;
    

    
    public int type = 0;
    
    public AdCreativeProfileInfo() {
    }

    public AdCreativeProfileInfo(
            int type
    ) {
        this.type = type;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.type = jceInputStream.read(this.type, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.type, 0);
    }
}
