/*
 * Carries a single int, payState, under JCE tag 1. It is optional on read, where an absent tag
 * keeps the current value, and it is always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SpecailActionTwo extends JceStruct {
    public int payState = 0;

    public SpecailActionTwo(int _payState) {
        this.payState = _payState;
    }

    public SpecailActionTwo() {
    }

    public void readFrom(JceInputStream _is) {
        this.payState = _is.read(this.payState, 1, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.payState, 1);
    }
}
