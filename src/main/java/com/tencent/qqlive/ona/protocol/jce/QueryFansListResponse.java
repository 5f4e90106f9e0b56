/*
 * Response carrying one page of fans as ActorInfo entries, plus an error code, a paging token and
 * a more-pages flag, under JCE tags 0 to 3. errCode and the list are required on read, while the
 * token and the flag are optional. The static cache list supplies the element type the decoder
 * needs for tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class QueryFansListResponse extends JceStruct {
    public static ArrayList<ActorInfo> cache_vecFollowedUsers = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<ActorInfo> vecFollowedUsers = null;
    public String pageContext = "";
    public boolean hasNextPage = true;

    static {
        // The single ActorInfo here is only a decoding template for list elements, not real data.
        cache_vecFollowedUsers.add(new ActorInfo());
    }

    public QueryFansListResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.vecFollowedUsers = (ArrayList) jceInputStream.read(cache_vecFollowedUsers, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        // hasNextPage is read with its current value as the default, which is true on a fresh
        // instance, so a missing tag 3 means another page.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.vecFollowedUsers, 1);
        String pageContext = this.pageContext;
        // A null token is skipped, so tag 2 is absent while tags 0, 1 and 3 are still written.
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }

    public QueryFansListResponse(int errCode, ArrayList<ActorInfo> vecFollowedUsers, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.vecFollowedUsers = vecFollowedUsers;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }
}
