/*
 * Returns a page of members as JCE tags 0 to 4: an error code, an ActorInfo list, a title, a
 * more-pages flag and a page context. Only errCode is required on read. writeTo always writes
 * errCode and hasNextPage, and skips the other three fields when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MemberListResponse extends JceStruct {
    public static ArrayList<ActorInfo> cache_memberList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<ActorInfo> memberList = null;
    public String title = "";
    /**
     * Starts as true, unlike the other numeric and flag fields in these classes, which start at 0.
     */
    public boolean hasNextPage = true;
    public String pageContext = "";

    static {
        // One sample ActorInfo tells the decoder the element type of tag 1.
        cache_memberList.add(new ActorInfo());
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.memberList = (ArrayList) jceInputStream.read(cache_memberList, 1, false);
        this.title = jceInputStream.readString(2, false);
        // The current value doubles as the default, so reading input without tag 3 into a fresh
        // object leaves hasNextPage true, not false.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.pageContext = jceInputStream.readString(4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.memberList != null) {
            jceOutputStream.write(this.memberList, 1);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 4);
        }
    }

    public MemberListResponse(int errCode, ArrayList<ActorInfo> memberList, String title, boolean hasNextPage, String pageContext) {
        this.errCode = errCode;
        this.memberList = memberList;
        this.title = title;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
    }

    public MemberListResponse() {
    }
}
