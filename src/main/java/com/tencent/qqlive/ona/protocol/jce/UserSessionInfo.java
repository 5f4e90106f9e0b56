/*
 * Pairs a SessionPublicInfo with a UserInfo as one JCE struct that readFrom decodes and writeTo
 * encodes under tags 0 and 1, both required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserSessionInfo extends JceStruct {
    /**
     * Shared static prototypes: readFrom passes them to the stream only so it knows which struct
     * type to decode for each tag.
     */
    public static SessionPublicInfo cache_publicInfo = new SessionPublicInfo();
    public static UserInfo cache_userInfo = new UserInfo();
    public SessionPublicInfo publicInfo = null;
    public UserInfo userInfo = null;

    public void readFrom(JceInputStream jceInputStream) {
        this.publicInfo = (SessionPublicInfo) jceInputStream.read(cache_publicInfo, 0, true);
        this.userInfo = (UserInfo) jceInputStream.read(cache_userInfo, 1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.publicInfo, 0);
        jceOutputStream.write(this.userInfo, 1);
    }

    public UserSessionInfo() {
    }

    public UserSessionInfo(SessionPublicInfo publicInfo, UserInfo userInfo) {
        this.publicInfo = publicInfo;
        this.userInfo = userInfo;
    }
}
