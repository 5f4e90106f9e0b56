/*
 * Returns an errCode at required tag 0 and an optional list of TempletLine UI rows at tag 1 from a
 * feedback action call.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedbackActionResponse extends JceStruct {
    public int errCode;
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    /**
     * Null unless set by the constructor or by readFrom; writeTo omits tag 1 while it is null.
     */
    public ArrayList<TempletLine> uiData = null;

    // Prototype element that tells the stream which element type to decode.
    static {
        cache_uiData.add(new TempletLine());
    }

    public FeedbackActionResponse() {
        this.errCode = 0;
    }

    /**
     * Keeps a reference to the passed list rather than a copy, so the caller's later changes
     * affect what is encoded.
     */
    public FeedbackActionResponse(int errCode, ArrayList<TempletLine> uiData) {
        this.errCode = 0;
        this.errCode = errCode;
        this.uiData = uiData;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
    }
}
