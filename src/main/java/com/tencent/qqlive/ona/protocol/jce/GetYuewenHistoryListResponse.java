/*
 * Holds one page of a history list: a required error code at tag 0, an optional list of
 * YuewenHistoryInfo at tag 1, a paging string at tag 2 and a more-pages flag at tag 3. readFrom
 * and writeTo walk the tags in the same order; the list and string are written only when non-null,
 * while the code and flag are always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetYuewenHistoryListResponse extends JceStruct {
    public static ArrayList<YuewenHistoryInfo> cache_yuewenHistoryInfos = new ArrayList<>();
    public int errorCode;
    public boolean hasNextPage;
    public String pageContext;
    public ArrayList<YuewenHistoryInfo> yuewenHistoryInfos;

    public GetYuewenHistoryListResponse() {
        this.errorCode = 0;
        this.yuewenHistoryInfos = null;
        this.pageContext = "";
        // hasNextPage starts true, so a reply without tag 3 reads as having another page.
        this.hasNextPage = true;
    }

    public GetYuewenHistoryListResponse(int errorCode, ArrayList<YuewenHistoryInfo> yuewenHistoryInfos, String pageContext, boolean hasNextPage) {
        this.errorCode = 0;
        this.yuewenHistoryInfos = null;
        this.pageContext = "";
        this.hasNextPage = true;
        this.errorCode = errorCode;
        this.yuewenHistoryInfos = yuewenHistoryInfos;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        // The one-element static list tells the reader the element type; its entry is a template,
        // not data.
        this.yuewenHistoryInfos = (ArrayList) jceInputStream.read(cache_yuewenHistoryInfos, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    static {
        YuewenHistoryInfo yuewenHistoryInfo = new YuewenHistoryInfo();
        cache_yuewenHistoryInfos.add(yuewenHistoryInfo);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        if (this.yuewenHistoryInfos != null) {
            jceOutputStream.write(this.yuewenHistoryInfos, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }
}
