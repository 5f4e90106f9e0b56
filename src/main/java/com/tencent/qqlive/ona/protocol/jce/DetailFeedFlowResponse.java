/*
 * Carries one page of feed results. A result code, a next-page flag and a page context are
 * required JCE tags 0–2. An optional list of TempletLine, refresh and report contexts, two string
 * lists and an ad channel id follow on tags 3–8. Each static cache list holds one default element
 * so the reader knows the element type of tags 3, 6 and 8. readFrom and writeTo use the same tag
 * numbers in the same order, and null optional values are skipped on write.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DetailFeedFlowResponse extends JceStruct {
    /**
     * A default TempletLine added in the static block is the element template for tag 3.
     */
    public static ArrayList<TempletLine> cache_data = new ArrayList<>();
    public static ArrayList<String> cache_adContext = new ArrayList<>();
    public static ArrayList<String> cache_adFreshDataList = new ArrayList<>();
    public String adChannelId = "";
    public ArrayList<String> adContext = null;
    public ArrayList<String> adFreshDataList = null;
    public ArrayList<TempletLine> data = null;
    public int errCode = 0;
    /**
     * Initialized to true, but tag 1 is required on read, so after a successful readFrom its value
     * always comes from the stream.
     */
    public boolean hasNextPage = true;
    public String pageContext = "";
    public String refreshContext = "";
    public String reportContext = "";

    static {
        cache_data.add(new TempletLine());
        cache_adContext.add("");
        cache_adFreshDataList.add("");
    }

    public DetailFeedFlowResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 1, true);
        // pageContext is required, so a response lacking tag 2 is rejected even if it carries data
        // on tag 3.
        this.pageContext = jceInputStream.readString(2, true);
        this.data = (ArrayList) jceInputStream.read(cache_data, 3, false);
        this.refreshContext = jceInputStream.readString(4, false);
        this.reportContext = jceInputStream.readString(5, false);
        this.adContext = (ArrayList) jceInputStream.read(cache_adContext, 6, false);
        this.adChannelId = jceInputStream.readString(7, false);
        this.adFreshDataList = (ArrayList) jceInputStream.read(cache_adFreshDataList, 8, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.hasNextPage, 1);
        // The three required fields are written without checks, so pageContext must be non-null
        // before writeTo is called.
        jceOutputStream.write(this.pageContext, 2);
        ArrayList<TempletLine> data = this.data;
        if (data != null) {
            jceOutputStream.write(data, 3);
        }
        String refreshContext = this.refreshContext;
        if (refreshContext != null) {
            jceOutputStream.write(refreshContext, 4);
        }
        String reportContext = this.reportContext;
        if (reportContext != null) {
            jceOutputStream.write(reportContext, 5);
        }
        ArrayList<String> adContext = this.adContext;
        if (adContext != null) {
            jceOutputStream.write(adContext, 6);
        }
        String adChannelId = this.adChannelId;
        if (adChannelId != null) {
            jceOutputStream.write(adChannelId, 7);
        }
        ArrayList<String> adFreshDataList = this.adFreshDataList;
        if (adFreshDataList != null) {
            jceOutputStream.write(adFreshDataList, 8);
        }
    }

    /**
     * Parameter order matches the tag order 0–8. References are stored without copying, so the
     * caller's lists become this object's lists.
     */
    public DetailFeedFlowResponse(int errCode, boolean hasNextPage, String pageContext, ArrayList<TempletLine> data, String refreshContext, String reportContext, ArrayList<String> adContext, String adChannelId, ArrayList<String> adFreshDataList) {
        this.errCode = errCode;
        this.hasNextPage = hasNextPage;
        this.pageContext = pageContext;
        this.data = data;
        this.refreshContext = refreshContext;
        this.reportContext = reportContext;
        this.adContext = adContext;
        this.adChannelId = adChannelId;
        this.adFreshDataList = adFreshDataList;
    }
}
