/*
 * JCE-serializable request holding one int, playerErrorCode, under tag 0. writeTo always writes
 * it, and readFrom reads it as optional, passing the current value as the default so a missing tag
 * leaves it unchanged.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * @描述: 获取账号播放权限
 */
public final class AccountPlayPermissionRequest extends JceStruct {

    public int playerErrorCode = 0;

    public AccountPlayPermissionRequest() {
    }

    public AccountPlayPermissionRequest(int playerErrorCode) {
        this.playerErrorCode = playerErrorCode;
    }

    @Override public void writeTo(JceOutputStream os) {
        os.write(this.playerErrorCode, 0);
    }

    @Override public void readFrom(JceInputStream is) {
        this.playerErrorCode = is.read(this.playerErrorCode, 0, false);
    }
}
