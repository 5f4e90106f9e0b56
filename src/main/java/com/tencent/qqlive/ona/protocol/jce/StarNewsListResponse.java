/*
 * Response for one page of a list. It holds a required error code, an optional paging context, a
 * list of TempletLine rows and a flag telling whether another page follows.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StarNewsListResponse extends JceStruct {
    public int errCode = 0;
    public boolean hasNextPage = true;
    public String pageContext = "";
    public ArrayList<TempletLine> uiData = null;
    /**
     * Holds exactly one TempletLine, added in the static block, so the decoder of tag 2 has an
     * element from which to take the list's element type.
     */
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();

    static {
        cache_uiData.add(new TempletLine());
    }

    public StarNewsListResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 2, false);
        // Passing the current value as fallback means a response without tag 3 leaves hasNextPage
        // at its initial true, not false.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tag 0 is required when reading, so it is always written.
        jceOutputStream.write(this.errCode, 0);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 1);
        }
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }

    public StarNewsListResponse(int errCode, String pageContext, ArrayList<TempletLine> uiData, boolean hasNextPage) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.uiData = uiData;
        this.hasNextPage = hasNextPage;
    }
}
