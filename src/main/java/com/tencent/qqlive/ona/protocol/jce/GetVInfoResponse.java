/*
 * Reply with a required error code at tag 0 and an optional video-info string at tag 1, read and
 * written in that order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVInfoResponse extends JceStruct {
    public int errCode;
    public String videoInfo;

    public GetVInfoResponse() {
        this.errCode = 0;
        this.videoInfo = "";
    }

    public GetVInfoResponse(int errCode, String videoInfo) {
        this.errCode = 0;
        this.videoInfo = "";
        this.errCode = errCode;
        this.videoInfo = videoInfo;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.videoInfo = jceInputStream.readString(1, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // A null videoInfo leaves tag 1 absent from the output, so the receiver sees only tag 0.
        if (this.videoInfo != null) {
            jceOutputStream.write(this.videoInfo, 1);
        }
    }
}
