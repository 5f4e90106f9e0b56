/*
 * Paged reply holding a list of DegreeItemList groups, a page context string and a hasNextPage
 * flag. readFrom and writeTo use tags 0 to 3 in matching order, and only errCode is required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetUserDegreeResponse extends JceStruct {
    /**
     * One-element list whose single DegreeItemList tells the stream the element type when decoding
     * tag 1. It is shared by all instances.
     */
    public static ArrayList<DegreeItemList> cache_degreeGroup;
    public ArrayList<DegreeItemList> degreeGroup;
    public boolean hasNextPage;
    public int errCode;
    public String pageContext;

    static {
        cache_degreeGroup = new ArrayList();
        cache_degreeGroup.add(new DegreeItemList());
    }

    public GetUserDegreeResponse() {
        this.errCode = 0;
        this.degreeGroup = null;
        this.pageContext = "";
        // hasNextPage starts true. Because readFrom passes the current value as the fallback, a
        // fresh response decoded from a stream that lacks tag 3 still reports another page.
        this.hasNextPage = true;
    }

    public GetUserDegreeResponse(int errCode, ArrayList<DegreeItemList> degreeGroup, String pageContext, boolean hasNextPage) {
        this.errCode = 0;
        this.degreeGroup = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.errCode = errCode;
        this.degreeGroup = degreeGroup;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.degreeGroup = (ArrayList) jceInputStream.read(cache_degreeGroup, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.degreeGroup != null) {
            jceOutputStream.write(this.degreeGroup, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // The boolean is always written, so re-encoding a decoded object emits tag 3 even if the
        // source stream lacked it.
        jceOutputStream.write(this.hasNextPage, 3);
    }
}
