/*
 * Carries a vote lookup result as a JCE struct: tag 0 holds a required int result code and tag 1
 * an optional nested VoteData, with readFrom and writeTo using the same tag numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVoteResponse extends JceStruct {
    public static VoteData cache_voteData;
    public int errCode;
    public VoteData voteData;

    public GetVoteResponse() {
        this.errCode = 0;
        this.voteData = null;
    }

    public GetVoteResponse(int errCode, VoteData voteData) {
        this.errCode = 0;
        this.voteData = null;
        this.errCode = errCode;
        this.voteData = voteData;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The static prototype only tells the reader which struct type to decode; an absent tag 1
        // leaves voteData null, and writeTo then omits it.
        this.voteData = (VoteData) jceInputStream.read(cache_voteData, 1, false);
    }

    static {
        cache_voteData = new VoteData();
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.voteData != null) {
            jceOutputStream.write(this.voteData, 1);
        }
    }
}
