/*
 * Asks about follow relations from one user id to a list of user ids. Both tags 0 and 1 are
 * required on read and always written. The static list holding one empty string tells the stream
 * to decode tag 1 as a list of strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CheckFollowRelationRequest extends JceStruct {
    public static ArrayList<String> cache_toUsers;
    public String fromUserId;
    public ArrayList<String> toUsers;

    public CheckFollowRelationRequest() {
        this.fromUserId = "";
        this.toUsers = null;
    }

    public void readFrom(JceInputStream stream) {
        this.fromUserId = stream.readString(0, true);
        this.toUsers = (ArrayList)stream.read(cache_toUsers, 1, true);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.fromUserId, 0);
        stream.write(this.toUsers, 1);
    }

    public CheckFollowRelationRequest(String fromUserId, ArrayList<String> toUsers) {
        this.fromUserId = "";
        this.toUsers = null;
        this.fromUserId = fromUserId;
        // The caller's list is stored as is, not copied.
        this.toUsers = toUsers;
    }

    static {
        cache_toUsers = new ArrayList();
        cache_toUsers.add("");
    }
}
