/*
 * JCE request with two ints: a player error code at tag 0 and a check-banned-only value at tag 1.
 * Both reads are optional. A missing tag keeps the field's current value, which is 0 on a new
 * instance. Both fields are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AccountPlayPermissionRequest extends JceStruct {
    public int playerErrorCode = 0;
    public int isCheckBannedOnly = 0;

    public AccountPlayPermissionRequest() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.playerErrorCode = jceInputStream.read(this.playerErrorCode, 0, false);
        this.isCheckBannedOnly = jceInputStream.read(this.isCheckBannedOnly, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.playerErrorCode, 0);
        jceOutputStream.write(this.isCheckBannedOnly, 1);
    }

    public AccountPlayPermissionRequest(int playerErrorCode, int isCheckBannedOnly) {
        this.playerErrorCode = playerErrorCode;
        this.isCheckBannedOnly = isCheckBannedOnly;
    }
}
