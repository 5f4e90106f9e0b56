/*
 * Reply carrying an error code, an optional pseudo-code string and a carrier int, decoded and
 * encoded under tags 0 to 2 in that order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUnicomPseudoCodeResponse extends JceStruct {
    public int carrier;
    public int errCode;
    public String pseudoCode;

    public GetUnicomPseudoCodeResponse() {
        this.errCode = 0;
        this.pseudoCode = "";
        this.carrier = 0;
    }

    public GetUnicomPseudoCodeResponse(int errCode, String pseudoCode, int carrier) {
        this.errCode = 0;
        this.pseudoCode = "";
        this.carrier = 0;
        this.errCode = errCode;
        this.pseudoCode = pseudoCode;
        this.carrier = carrier;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // No fallback value is passed here, so when tag 1 is missing the field takes whatever
        // readString returns, not a value chosen by this class.
        this.pseudoCode = jceInputStream.readString(1, false);
        this.carrier = jceInputStream.read(this.carrier, 2, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null pseudoCode is skipped, which leaves tag 1 out of the output, while carrier at tag
        // 2 is still written.
        if (this.pseudoCode != null) {
            jceOutputStream.write(this.pseudoCode, 1);
        }
        jceOutputStream.write(this.carrier, 2);
    }
}
