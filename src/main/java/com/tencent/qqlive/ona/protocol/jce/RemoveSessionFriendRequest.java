/*
 * Request that names a user and a session, sent as two required JCE strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RemoveSessionFriendRequest extends JceStruct {
    public String sessionId = "";
    public String userId = "";

    public RemoveSessionFriendRequest() {
    }

    public void readFrom(JceInputStream _is) {
        // userId is tag 0 and sessionId is tag 1, the reverse of the field declaration order. The
        // constructor follows tag order, so arguments go in as (userId, sessionId).
        this.userId = _is.readString(0, true);
        this.sessionId = _is.readString(1, true);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.userId, 0);
        _os.write(this.sessionId, 1);
    }

    public RemoveSessionFriendRequest(String userId, String sessionId) {
        this.userId = userId;
        this.sessionId = sessionId;
    }
}
