/*
 * Response for a page of rows: a required errCode at tag 0, an optional TempletLine list at tag 1,
 * pageContext at tag 2 and hasNextPage at tag 3. readFrom decodes the list through the shared
 * cache_uiData template, and writeTo skips the list and the context when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GameHomeResponse extends JceStruct {
    public int errCode = 0;
    public ArrayList<TempletLine> uiData = null;
    public String pageContext = "";
    public boolean hasNextPage = true;

    public GameHomeResponse() {
    }

    public GameHomeResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The list read relies on cache_uiData holding one TempletLine to know which struct to
        // build for each element.
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    /**
     * Shared by all instances and filled with its single template element by the static block at
     * class load.
     */
    public static ArrayList<TempletLine> cache_uiData = new ArrayList();

    static {
        cache_uiData.add(new TempletLine());
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // hasNextPage is always written, so false is carried explicitly rather than read back as
        // the true default.
        jceOutputStream.write(this.hasNextPage, 3);
    }
}
