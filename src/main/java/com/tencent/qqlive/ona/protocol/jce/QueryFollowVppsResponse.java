/*
 * Response listing one page of followed users as ActorInfo entries, together with an error code, a
 * paging token and a more-pages flag, under JCE tags 0 to 3. errCode and vecVppUsers are required
 * on read. The static cache list provides the element template for decoding tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class QueryFollowVppsResponse extends JceStruct {
    public static ArrayList<ActorInfo> cache_vecVppUsers = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<ActorInfo> vecVppUsers = null;
    public String pageContext = "";
    public boolean hasNextPage = true;

    static {
        // The single ActorInfo gives the decoder the element type for tag 1.
        cache_vecVppUsers.add(new ActorInfo());
    }

    public QueryFollowVppsResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.vecVppUsers = (ArrayList) jceInputStream.read(cache_vecVppUsers, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        // hasNextPage is read with its current value as the default, so a fresh instance decoded
        // without tag 3 keeps true.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.vecVppUsers, 1);
        String pageContext = this.pageContext;
        // A null pageContext is left out of the stream, while the list and the flag are always
        // written.
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }

    public QueryFollowVppsResponse(int errCode, ArrayList<ActorInfo> vecVppUsers, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.vecVppUsers = vecVppUsers;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }
}
