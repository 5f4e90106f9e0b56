/*
 * Response struct with required errCode and adminType ints at tags 0 and 1 and an optional
 * cancelAdminTips string at tag 2, encoded and decoded with JCE.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiAdminOperateResponse extends JceStruct {
    public int errCode;
    public int adminType;
    public String cancelAdminTips;

    public DokiAdminOperateResponse() {
        this.errCode = 0;
        this.adminType = 0;
        this.cancelAdminTips = "";
    }

    public DokiAdminOperateResponse(final int errCode, final int adminType, final String cancelAdminTips) {
        this.errCode = errCode;
        this.adminType = adminType;
        this.cancelAdminTips = cancelAdminTips;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Required, so the field passed in as a fallback is never used for this tag.
        this.adminType = jceInputStream.read(this.adminType, 1, true);
        // Only the string is optional; the reader accepts its absence and writeTo omits it when
        // null.
        this.cancelAdminTips = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.adminType, 1);
        if (this.cancelAdminTips != null) {
            jceOutputStream.write(this.cancelAdminTips, 2);
        }
    }
}
