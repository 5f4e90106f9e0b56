/*
 * Holds a user id and a session id as a JCE struct with two required string tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserValidationReqInfo extends JceStruct {
    public String sessionId = "";
    public String userId = "";

    public void readFrom(JceInputStream jceInputStream) {
        // Wire order follows tags, not field order: userId is tag 0 and sessionId is tag 1, and
        // writeTo uses the same mapping.
        this.userId = jceInputStream.readString(0, true);
        this.sessionId = jceInputStream.readString(1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.userId, 0);
        jceOutputStream.write(this.sessionId, 1);
    }

    public UserValidationReqInfo() {
    }

    public UserValidationReqInfo(String userId, String sessionId) {
        this.userId = userId;
        this.sessionId = sessionId;
    }
}
