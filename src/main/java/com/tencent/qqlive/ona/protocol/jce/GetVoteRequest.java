/*
 * Holds one required string, voteKey, at JCE tag 0. readFrom fails if the tag is absent, and
 * writeTo writes the value without a null check, so voteKey must not be null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVoteRequest extends JceStruct {
    public String voteKey;

    public GetVoteRequest() {
        this.voteKey = "";
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.voteKey = jceInputStream.readString(0, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.voteKey, 0);
    }

    public GetVoteRequest(String voteKey) {
        this.voteKey = "";
        this.voteKey = voteKey;
    }
}
