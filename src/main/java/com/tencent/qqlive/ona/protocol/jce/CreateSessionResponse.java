/*
 * Response to session creation: an error code and message at tags 0 and 1, plus optional UserInfo
 * and SessionPublicInfo structs at tags 2 and 3. The structs are decoded through the static
 * prototypes built in the static block and are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CreateSessionResponse extends JceStruct {
    public static UserInfo cache_userInfo;
    public static SessionPublicInfo cache_publicInfo;

    public int errCode = 0;

    public String errMsg = "";

    public UserInfo userInfo = null;

    public SessionPublicInfo publicInfo = null;

    static {
        cache_userInfo = new UserInfo();
        cache_publicInfo = new SessionPublicInfo();
    }

    public CreateSessionResponse() {
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // errCode and errMsg are required, so every decoded response carries them even when the
        // nested structs are absent.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, true);
        this.userInfo = (UserInfo) jceInputStream.read(cache_userInfo, 2, false);
        this.publicInfo = (SessionPublicInfo) jceInputStream.read(cache_publicInfo, 3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // errMsg has no null guard, unlike the optional structs below.
        jceOutputStream.write(this.errMsg, 1);
        if (this.userInfo != null) {
            jceOutputStream.write(this.userInfo, 2);
        }
        if (this.publicInfo != null) {
            jceOutputStream.write(this.publicInfo, 3);
        }
    }

    public CreateSessionResponse(int errCode, String errMsg, UserInfo userInfo, SessionPublicInfo publicInfo) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.userInfo = userInfo;
        this.publicInfo = publicInfo;
    }
}
