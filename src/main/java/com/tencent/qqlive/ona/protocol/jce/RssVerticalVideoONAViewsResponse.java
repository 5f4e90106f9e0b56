/*
 * Response carrying a page of TempletLine rows: an error code under required tag 0, then the
 * optional row list, page context and next-page flag under tags 1 to 3. The static single-entry
 * list gives readFrom the element type for tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class RssVerticalVideoONAViewsResponse extends JceStruct {
    /**
     * Unlike the sibling classes, this prototype list is created in its initializer and gets its
     * one TempletLine in the static block below.
     */
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<TempletLine> uiData = null;
    public String pageContext = "";
    /**
     * Defaults to true, so decoding into a fresh object from a payload without tag 3 reports that
     * another page exists.
     */
    public boolean hasNextPage = true;

    public RssVerticalVideoONAViewsResponse() {
    }

    public RssVerticalVideoONAViewsResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext,
            boolean hasNextPage) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.errCode = inputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList) inputStream.read(cache_uiData, 1, false);
        this.pageContext = inputStream.readString(2, false);
        this.hasNextPage = inputStream.read(this.hasNextPage, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.errCode, 0);
        if (this.uiData != null) {
            outputStream.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            outputStream.write(this.pageContext, 2);
        }
        // Written unconditionally, so a false set by the sender reaches the receiver rather than
        // falling back to the true default.
        outputStream.write(this.hasNextPage, 3);
    }

    static {
        cache_uiData.add(new TempletLine());
    }
}
