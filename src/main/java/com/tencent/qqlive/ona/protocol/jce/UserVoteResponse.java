/*
 * Returns an error code and a list of VoteData as two required JCE tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserVoteResponse extends JceStruct {
    public static ArrayList<VoteData> cache_voteList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<VoteData> voteList = null;

    static {
        // A sample VoteData gives the stream the element type for decoding tag 1.
        cache_voteList.add(new VoteData());
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // cache_voteList serves only as the type template; the decoded list is whatever read
        // returns, cast to ArrayList.
        this.voteList = (ArrayList) jceInputStream.read(cache_voteList, 1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.voteList, 1);
    }

    public UserVoteResponse() {
    }

    public UserVoteResponse(int errCode, ArrayList<VoteData> voteList) {
        this.errCode = errCode;
        this.voteList = voteList;
    }
}
