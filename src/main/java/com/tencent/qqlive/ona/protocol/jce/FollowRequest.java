/*
 * Carries a follow request between two user ids as a JCE struct. writeTo emits fromUserId,
 * toUserId and type under tags 0 to 2, and readFrom reads the same tags back; only tag 0 is
 * required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FollowRequest extends JceStruct {
    public String fromUserId = "";
    public String toUserId = "";
    public int type = 0;

    public FollowRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.fromUserId = jceInputStream.readString(0, true);
        this.toUserId = jceInputStream.readString(1, false);
        this.type = jceInputStream.read(this.type, 2, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.fromUserId, 0);
        // A null toUserId is left out of the stream, so a reader finds tag 1 absent. fromUserId
        // has no such guard because tag 0 is required, so it must be set before writeTo.
        if (this.toUserId != null) {
            jceOutputStream.write(this.toUserId, 1);
        }
        jceOutputStream.write(this.type, 2);
    }

    public FollowRequest(String fromUserId, String toUserId, int type) {
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.type = type;
    }
}
