/*
 * Carries one page of feed results on JCE tags 0–4: a required errCode, an optional list of
 * CirclePrimaryFeed, pageContext, a hasNextPage flag and reportContext.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MiniVideoListResponse extends JceStruct {
    public static ArrayList<CirclePrimaryFeed> cache_feedList;
    public int errCode;
    public ArrayList<CirclePrimaryFeed> feedList;
    public boolean hasNextPage;
    public String pageContext;
    public String reportContext;

    static {
        cache_feedList = new ArrayList();
        cache_feedList.add(new CirclePrimaryFeed());
    }

    public MiniVideoListResponse() {
        this.errCode = 0;
        this.feedList = null;
        this.pageContext = "";
        // hasNextPage defaults to true, and readFrom passes the current value as the fallback. So
        // a freshly built response decoded without tag 3 reports that another page exists.
        this.hasNextPage = true;
        this.reportContext = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.feedList = (ArrayList) jceInputStream.read(cache_feedList, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.reportContext = jceInputStream.readString(4, false);
    }

    /**
     * errCode and hasNextPage are primitives and are always written. The list and the two strings
     * are skipped when null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.feedList != null) {
            jceOutputStream.write(this.feedList, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.reportContext != null) {
            jceOutputStream.write(this.reportContext, 4);
        }
    }

    public MiniVideoListResponse(int errCode, ArrayList<CirclePrimaryFeed> feedList, String pageContext, boolean hasNextPage, String reportContext) {
        this.errCode = 0;
        this.feedList = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.reportContext = "";
        this.errCode = errCode;
        this.feedList = feedList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.reportContext = reportContext;
    }
}
