/*
 * Session-list reply with an error code and message, both required, and an optional list of
 * UserSessionInfo at tag 2. readFrom and writeTo share the same tag order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetUserSessionsResponse extends JceStruct {
    /**
     * One-element template list shared by all instances. Its UserSessionInfo entry tells the
     * decoder the element type of tag 2.
     */
    public static ArrayList<UserSessionInfo> cache_userSessionInfos;
    public int errCode;
    public String errMsg;
    public ArrayList<UserSessionInfo> userSessionInfos;

    static {
        cache_userSessionInfos = new ArrayList();
        cache_userSessionInfos.add(new UserSessionInfo());
    }

    public GetUserSessionsResponse() {
        this.errCode = 0;
        this.errMsg = "";
        this.userSessionInfos = null;
    }

    public GetUserSessionsResponse(int errCode, String errMsg, ArrayList<UserSessionInfo> userSessionInfos) {
        this.errCode = 0;
        this.errMsg = "";
        this.userSessionInfos = null;
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.userSessionInfos = userSessionInfos;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, true);
        this.userSessionInfos = (ArrayList) jceInputStream.read(cache_userSessionInfos, 2, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // errMsg is written without a null check because it is a required tag.
        jceOutputStream.write(this.errMsg, 1);
        // A null list leaves tag 2 out of the output, while an empty list is still written as a
        // present tag.
        if (this.userSessionInfos != null) {
            jceOutputStream.write(this.userSessionInfos, 2);
        }
    }
}
