/*
 * Holds one page of a paged list response: an error code, a list of TempletLine rows, the context
 * for the next request and a has-more flag. Tags 0 and 3 are always written, and uiData and
 * pageContext are left out when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ActivityDetailVideoListResponse extends JceStruct {
    public static ArrayList<TempletLine> cache_uiData;
    public int errorCode;
    public boolean hasNextPage;
    public String pageContext;
    public ArrayList<TempletLine> uiData;

    static {
        // The single placeholder element tells the stream which element type to decode for the tag
        // 1 list; it is static and shared by all instances.
        cache_uiData = new ArrayList();
        cache_uiData.add(new TempletLine());
    }

    public ActivityDetailVideoListResponse() {
        this.errorCode = 0;
        this.uiData = null;
        this.pageContext = "";
        // Starts as true, and readFrom passes the current value as the default, so a stream
        // without tag 3 that is read into a new instance reports a next page.
        this.hasNextPage = true;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        if (this.uiData != null) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }

    public ActivityDetailVideoListResponse(int errorCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage) {
        this.errorCode = errorCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }
}
