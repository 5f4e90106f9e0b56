/*
 * Response message with an error code and five display settings in JCE form. Only errCode at tag 0
 * is required. Each other field keeps its current value when its tag is missing, so a fresh
 * instance reads them as 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DMGetUserCfgResponse extends JceStruct {
    public int dwAlpha = 0;
    public int dwFontSize = 0;
    public int dwPresentArea = 0;
    public int dwSpeed = 0;
    public int errCode = 0;
    public short wUserStaus = 0;

    public DMGetUserCfgResponse() {
    }

    public DMGetUserCfgResponse(int errCode, short wUserStaus, int dwPresentArea, int dwFontSize, int dwSpeed, int dwAlpha) {
        this.errCode = errCode;
        this.wUserStaus = wUserStaus;
        this.dwPresentArea = dwPresentArea;
        this.dwFontSize = dwFontSize;
        this.dwSpeed = dwSpeed;
        this.dwAlpha = dwAlpha;
    }

    public void readFrom(JceInputStream stream) {
        this.errCode = stream.read(this.errCode, 0, true);
        // wUserStaus is a short, so the short overload of read is used here and the short overload
        // of write in writeTo, keeping one wire type for tag 1.
        this.wUserStaus = stream.read(this.wUserStaus, 1, false);
        this.dwPresentArea = stream.read(this.dwPresentArea, 2, false);
        this.dwFontSize = stream.read(this.dwFontSize, 3, false);
        this.dwSpeed = stream.read(this.dwSpeed, 4, false);
        this.dwAlpha = stream.read(this.dwAlpha, 5, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.errCode, 0);
        stream.write(this.wUserStaus, 1);
        stream.write(this.dwPresentArea, 2);
        stream.write(this.dwFontSize, 3);
        stream.write(this.dwSpeed, 4);
        stream.write(this.dwAlpha, 5);
    }
}
