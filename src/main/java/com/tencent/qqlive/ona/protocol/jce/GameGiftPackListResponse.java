/*
 * Response for one page of gift-pack rows: a required errCode at tag 0, an optional TempletLine
 * list at tag 1, pageContext at tag 2 and hasNextPage at tag 3. The list is decoded using the
 * static cache_uiData template, and writeTo omits the list and the context when they are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GameGiftPackListResponse extends JceStruct {
    public int errCode = 0;
    public ArrayList<TempletLine> uiData = null;
    public String pageContext = "";
    public boolean hasNextPage = true;

    public GameGiftPackListResponse() {
    }

    public GameGiftPackListResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // The one TempletLine in cache_uiData tells the reader the element type; the decoded list
        // becomes the new uiData.
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    /**
     * Static and shared; the block below must add its template element before any readFrom call,
     * which happens at class load.
     */
    public static ArrayList<TempletLine> cache_uiData = new ArrayList();

    static {
        TempletLine localTempletLine = new TempletLine();
        cache_uiData.add(localTempletLine);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // Always written, so a false value reaches the reader instead of the true default.
        jceOutputStream.write(this.hasNextPage, 3);
    }
}
