/*
 * Encodes a feed request on JCE tags 0–8: a required dataKey and pageContext, optional refresh and
 * report contexts, a filter int, a vid, two string lists and an AdRequestInfo. Static cache fields
 * serve as decoding templates. Each list template holds one empty string so the reader knows its
 * elements are strings, and cache_adRequestInfo does the same for tag 7. readFrom and writeTo
 * visit the tags in the same ascending order. Tags 0 and 1 are required and written unguarded, the
 * int is always written, and every other tag is skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DetailFeedFlowRequest extends JceStruct {
    /**
     * Shared by every instance. One empty string is added in the static block so that tag 6
     * decodes as a list of strings.
     */
    public static ArrayList<String> cache_adContextList = new ArrayList<>();
    public static AdRequestInfo cache_adRequestInfo = new AdRequestInfo();
    /**
     * Template for tag 8, set up the same way as cache_adContextList but kept as a separate
     * object.
     */
    public static ArrayList<String> cache_adFreshDataList = new ArrayList<>();
    public ArrayList<String> adContextList = null;
    public AdRequestInfo adRequestInfo = null;
    public ArrayList<String> adFreshDataList = null;
    public String dataKey = "";
    public String pageContext = "";
    public String refreshContext = "";
    public int filtertype = 0;
    public String reportContext = "";
    public String vid = "";

    static {
        cache_adContextList.add("");
        cache_adFreshDataList.add("");
    }

    public DetailFeedFlowRequest() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, true);
        // pageContext is required here, unlike in DetailCoverListRequest, so a stream without tag
        // 1 is rejected.
        this.pageContext = jceInputStream.readString(1, true);
        this.refreshContext = jceInputStream.readString(2, false);
        // filtertype passes in its current value, so an absent tag 3 keeps 0 on a new object.
        this.filtertype = jceInputStream.read(this.filtertype, 3, false);
        this.reportContext = jceInputStream.readString(4, false);
        this.vid = jceInputStream.readString(5, false);
        this.adContextList = (ArrayList) jceInputStream.read(cache_adContextList, 6, false);
        this.adRequestInfo = (AdRequestInfo) jceInputStream.read(cache_adRequestInfo, 7, false);
        this.adFreshDataList = (ArrayList) jceInputStream.read(cache_adFreshDataList, 8, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataKey, 0);
        // pageContext is written without a guard to match its required read, so both it and
        // dataKey must be non-null.
        jceOutputStream.write(this.pageContext, 1);
        String refreshContext = this.refreshContext;
        if (refreshContext != null) {
            jceOutputStream.write(refreshContext, 2);
        }
        // Written even when 0, so tag 3 is always present in the output.
        jceOutputStream.write(this.filtertype, 3);
        String reportContext = this.reportContext;
        if (reportContext != null) {
            jceOutputStream.write(reportContext, 4);
        }
        String vid = this.vid;
        if (vid != null) {
            jceOutputStream.write(vid, 5);
        }
        ArrayList<String> adContextList = this.adContextList;
        if (adContextList != null) {
            jceOutputStream.write(adContextList, 6);
        }
        AdRequestInfo adRequestInfo = this.adRequestInfo;
        if (adRequestInfo != null) {
            jceOutputStream.write(adRequestInfo, 7);
        }
        ArrayList<String> adFreshDataList = this.adFreshDataList;
        if (adFreshDataList != null) {
            jceOutputStream.write(adFreshDataList, 8);
        }
    }

    /**
     * The lists and the AdRequestInfo are stored by reference, so later changes the caller makes
     * to them are seen by writeTo.
     */
    public DetailFeedFlowRequest(String dataKey, String pageContext, String refreshContext, int filtertype, String reportContext, String vid, ArrayList<String> adContextList, AdRequestInfo adRequestInfo, ArrayList<String> adFreshDataList) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
        this.refreshContext = refreshContext;
        this.filtertype = filtertype;
        this.reportContext = reportContext;
        this.vid = vid;
        this.adContextList = adContextList;
        this.adRequestInfo = adRequestInfo;
        this.adFreshDataList = adFreshDataList;
    }
}
