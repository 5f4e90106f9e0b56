/*
 * Carries an errCode at required tag 0, with an optional pageContext at tag 1, a TempletLine list
 * at tag 2 and a hasNextPage flag at tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanNewsListResponse extends JceStruct {
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public int errCode = 0;
    /**
     * This defaults to true, and readFrom passes the current value as the default for optional tag
     * 3, so a fresh object read from a stream without tag 3 reports true.
     */
    public boolean hasNextPage = true;
    public String pageContext = "";
    public ArrayList<TempletLine> uiData = null;

    public FanNewsListResponse() {
    }

    public FanNewsListResponse(int errCode, String pageContext, ArrayList<TempletLine> uiData, boolean hasNextPage) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.uiData = uiData;
        this.hasNextPage = hasNextPage;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        // cache_uiData holds one TempletLine, added in the static block, which tells the reader
        // the list element type.
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 1);
        }
        ArrayList<TempletLine> uiData = this.uiData;
        if (uiData != null) {
            jceOutputStream.write(uiData, 2);
        }
        // hasNextPage is written unconditionally, so tag 3 is present in every encoded response.
        jceOutputStream.write(this.hasNextPage, 3);
    }

    static {
        cache_uiData.add(new TempletLine());
    }
}
