/*
 * Wraps a single int index at optional JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SearchInfo extends JceStruct {
    private static final long serialVersionUID = 0;
    public int index;

    public SearchInfo() {
        this.index = 0;
    }
    
    /**
     * Passing the current value as the fallback leaves index unchanged when tag 0 is absent;
     * writeTo always writes it.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.index = jceInputStream.read(this.index, 0, false);
    }
    
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.index, 0);
    }
    
    public SearchInfo(int index) {
        this.index = 0;
        this.index = index;
    }
}
