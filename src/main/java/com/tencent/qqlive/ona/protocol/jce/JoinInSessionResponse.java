/*
 * Decodes and encodes the reply to a session-join request: a required error code and message, plus
 * optional UserInfo and SessionPublicInfo structs. The two static instances tell the decoder which
 * struct types to build for tags 2 and 3. Both methods use tags 0 to 3 in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class JoinInSessionResponse extends JceStruct {
    /**
     * Type templates for tags 2 and 3, created once in the static block before any readFrom call.
     */
    public static UserInfo cache_userInfo;
    public static SessionPublicInfo cache_publicInfo;
    public int errCode;
    public String errMsg;
    public UserInfo userInfo;
    public SessionPublicInfo publicInfo;

    public JoinInSessionResponse() {
        this.errCode = 0;
        this.errMsg = "";
        this.userInfo = null;
        this.publicInfo = null;
    }

    public JoinInSessionResponse(final int errCode, final String errMsg, final UserInfo userInfo, final SessionPublicInfo publicInfo) {
        this.errCode = 0;
        this.errMsg = "";
        this.userInfo = null;
        this.publicInfo = null;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.userInfo = userInfo;
        this.publicInfo = publicInfo;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, true);
        // An absent tag 2 or 3 leaves userInfo or publicInfo null, so callers must null-check them
        // before use.
        this.userInfo = (UserInfo)jceInputStream.read((JceStruct)JoinInSessionResponse.cache_userInfo, 2, false);
        this.publicInfo = (SessionPublicInfo)jceInputStream.read((JceStruct)JoinInSessionResponse.cache_publicInfo, 3, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // errCode and errMsg are always written, so errMsg must be non-null; the nested structs
        // are skipped when null.
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.errMsg, 1);
        if (this.userInfo != null) {
            jceOutputStream.write((JceStruct)this.userInfo, 2);
        }
        if (this.publicInfo != null) {
            jceOutputStream.write((JceStruct)this.publicInfo, 3);
        }
    }

    static {
        JoinInSessionResponse.cache_userInfo = new UserInfo();
        JoinInSessionResponse.cache_publicInfo = new SessionPublicInfo();
    }
}
