/*
 * Holds an int error code, an optional header struct, an optional list of TempletLine rows, a
 * has-next-page flag, page-context and session strings, and optional report data, mapped to JCE
 * tags 0 to 6. Only errCode is required on read. Static templates supply the struct and element
 * types the reader decodes into. writeTo always writes the code and the flag, and writes every
 * other field only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchFullScreenRankResponse extends JceStruct {
    public int errCode;
    public SearchRankPageData headData;
    public ArrayList<TempletLine> data;
    public boolean hasNextPage;
    public String pageContext;
    public String session;
    public PageReportData pageReportData;

    /**
     * Shared by all instances and only passed to the stream by readFrom; writeTo never outputs
     * them.
     */
    public static SearchRankPageData cache_headData;
    public static ArrayList<TempletLine> cache_data;
    public static PageReportData cache_pageReportData;

    static {
        cache_headData = new SearchRankPageData();
        cache_data = new ArrayList<>();
        cache_data.add(new TempletLine());
        cache_pageReportData = new PageReportData();
    }

    /**
     * hasNextPage starts true, while the struct and list fields start null.
     */
    public SearchFullScreenRankResponse() {
        this.errCode = 0;
        this.headData = null;
        this.data = null;
        this.hasNextPage = true;
        this.pageContext = "";
        this.session = "";
        this.pageReportData = null;
    }
    
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.headData = (SearchRankPageData) jceInputStream.read(cache_headData, 1, false);
        this.data = (ArrayList) jceInputStream.read(cache_data, 2, false);
        // Passing the current value as the fallback means a fresh instance keeps hasNextPage true
        // when tag 3 is missing.
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
        this.pageContext = jceInputStream.readString(4, false);
        this.session = jceInputStream.readString(5, false);
        this.pageReportData = (PageReportData) jceInputStream.read(cache_pageReportData, 6, false);
    }
    
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.headData != null) {
            jceOutputStream.write(this.headData, 1);
        }
        if (this.data != null) {
            jceOutputStream.write(this.data, 2);
        }
        // The flag is always written, even when it equals its default.
        jceOutputStream.write(this.hasNextPage, 3);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 4);
        }
        if (this.session != null) {
            jceOutputStream.write(this.session, 5);
        }
        if (this.pageReportData != null) {
            jceOutputStream.write(this.pageReportData, 6);
        }
    }
    
    /**
     * Each argument overwrites its default directly, so null structs or lists are kept and later
     * skipped by writeTo.
     */
    public SearchFullScreenRankResponse(int errCode, SearchRankPageData headData, ArrayList<TempletLine> data, boolean hasNextPage, String pageContext, String session, PageReportData pageReportData) {
        this.errCode = 0;
        this.headData = null;
        this.data = null;
        this.hasNextPage = true;
        this.pageContext = "";
        this.session = "";
        this.pageReportData = null;
        this.errCode = errCode;
        this.headData = headData;
        this.data = data;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
        this.session = session;
        this.pageReportData = pageReportData;
    }
}
