/*
 * Response to a rank-list request: a required integer error code at tag 0 and an optional list of
 * template lines at tag 1. The static one-element prototype lets the stream decode the list's
 * element type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveGetRankListResponse extends JceStruct {
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<TempletLine> uiData = null;

    static {
        cache_uiData.add(new TempletLine());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
    }

    public LiveGetRankListResponse() {
    }

    public LiveGetRankListResponse(int errCode, ArrayList<TempletLine> uiData) {
        this.errCode = errCode;
        this.uiData = uiData;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The error code is always written, but the list is written only when it is non-null.
        jceOutputStream.write(this.errCode, 0);
        ArrayList<TempletLine> uiData = this.uiData;
        if (uiData != null) {
            jceOutputStream.write(uiData, 1);
        }
    }
}
