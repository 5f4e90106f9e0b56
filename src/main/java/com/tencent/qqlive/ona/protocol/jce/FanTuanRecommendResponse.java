/*
 * Encodes a paged recommendation reply: an error code at required tag 0, then an optional list of
 * actor info, a page context string and a has-more flag at tags 1 to 3. writeTo skips the list and
 * the context when they are null, matching their optional reads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanRecommendResponse extends JceStruct {
    public static ArrayList<ActorInfo> cache_fanTuanRecommendList = new ArrayList<>();
    /**
     * Defaults to true; since the read at tag 3 passes this value in as the fallback, a reply
     * without tag 3 leaves it true.
     */
    public boolean hasNextPage = true;
    public int errCode = 0;
    public ArrayList<ActorInfo> fanTuanRecommendList = null;
    public String pageContext = "";

    static {
        // Sample element that tells the reader tag 1 is a list of ActorInfo.
        ActorInfo actorInfo = new ActorInfo();
        cache_fanTuanRecommendList.add(actorInfo);
    }

    public FanTuanRecommendResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.fanTuanRecommendList = (ArrayList) jceInputStream.read(cache_fanTuanRecommendList, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.fanTuanRecommendList != null) {
            jceOutputStream.write(this.fanTuanRecommendList, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }

    public FanTuanRecommendResponse(int errCode, ArrayList<ActorInfo> fanTuanRecommendList, String pageContext,
            boolean hasNextPage) {
        this.errCode = errCode;
        this.fanTuanRecommendList = fanTuanRecommendList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }
}
