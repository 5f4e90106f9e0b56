/*
 * Carries a reply with a required error code at tag 0, a required list of TempletLine rows at tag
 * 1 and an optional intervalNumber at tag 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetNewLineResponse extends JceStruct {
    /**
     * Single-element template list, filled in the static block, that tells the decoder to build
     * TempletLine entries for tag 1.
     */
    public static ArrayList<TempletLine> cache_data = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<TempletLine> data = null;
    public int intervalNumber = 0;

    public GetNewLineResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.data = (ArrayList) jceInputStream.read(cache_data, 1, true);
        this.intervalNumber = jceInputStream.read(this.intervalNumber, 2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // data is written with no null check, matching the required read at tag 1, so callers must
        // set it before encoding.
        jceOutputStream.write(this.data, 1);
        jceOutputStream.write(this.intervalNumber, 2);
    }

    public GetNewLineResponse(int errCode, ArrayList<TempletLine> data, int intervalNumber) {
        this.errCode = errCode;
        this.data = data;
        this.intervalNumber = intervalNumber;
    }

    static {
        cache_data.add(new TempletLine());
    }
}
