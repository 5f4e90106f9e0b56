/*
 * Reply to a hot timeline request, with an error code, feed entries, a paging flag and context,
 * user info, and refresh and report contexts, each bound to a fixed JCE tag. For tags 0 to 4 its
 * layout matches the home timeline reply, but it puts refreshContext at tag 5 and reportContext at
 * tag 6, where the home reply carries labels and an action. readFrom decodes nested values through
 * the shared static cache_ templates, and writeTo emits the same tags while skipping null objects.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleGetHotTimeLineResponse extends JceStruct {
    /**
     * This shared decode template is filled once when the class loads, and its one blank feed
     * tells the stream which element type to build for tag 1.
     */
    public static ArrayList<CirclePrimaryFeed> cache_feedList = new ArrayList<>();
    public static ActorInfo cache_userInfo;
    public int errCode = 0;
    public ArrayList<CirclePrimaryFeed> feedList = null;
    public boolean hasNextPage = true;
    public String pageContext = "";
    public String refreshContext = "";
    public String reportContext = "";
    public ActorInfo userInfo = null;

    static {
        cache_feedList.add(new CirclePrimaryFeed());
        cache_userInfo = new ActorInfo();
    }

    public CircleGetHotTimeLineResponse() {
    }

    public CircleGetHotTimeLineResponse(int errCode, ArrayList<CirclePrimaryFeed> feedList, String pageContext, boolean hasNextPage, ActorInfo userInfo, String refreshContext, String reportContext) {
        this.errCode = errCode;
        this.feedList = feedList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.userInfo = userInfo;
        this.refreshContext = refreshContext;
        this.reportContext = reportContext;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only tag 0 is required, so a missing errCode fails the read, while a missing optional
        // tag leaves hasNextPage at its passed-in default.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.feedList = (ArrayList) jceInputStream.read(cache_feedList, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.userInfo = (ActorInfo) jceInputStream.read(cache_userInfo, 4, false);
        this.refreshContext = jceInputStream.readString(5, false);
        this.reportContext = jceInputStream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.feedList != null) {
            jceOutputStream.write(this.feedList, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.userInfo != null) {
            jceOutputStream.write(this.userInfo, 4);
        }
        if (this.refreshContext != null) {
            jceOutputStream.write(this.refreshContext, 5);
        }
        if (this.reportContext != null) {
            jceOutputStream.write(this.reportContext, 6);
        }
    }
}
