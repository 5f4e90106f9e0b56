/*
 * Carries the reply for one page of an immersive list: an error code, rows of TempletLine UI data,
 * the paging context and a next-page flag, plus optional ad, report and recommendation data.
 * writeTo emits tags 0 to 3 unconditionally and tags 4 to 8 only when non-null. readFrom treats
 * exactly tags 0 to 3 as required, so those four must be present in every message. Templates built
 * in the static block tell the stream which element or struct type each list or struct tag holds.
 * They are shared by all instances and are in place before any readFrom call, because class
 * initialization runs first.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ImmersiveListResponse extends JceStruct {
    public static ArrayList<TempletLine> cache_uiData = new ArrayList<>();
    public static ArrayList<String> cache_adContextList;
    public static ArrayList<String> cache_adFreshDataList;
    public static ChannelRecommendConfig cache_recommendConfig;
    public int errCode = 0;
    public ArrayList<TempletLine> uiData = null;
    public String pageContext = "";
    /**
     * Defaults to true. Because readFrom requires tag 3, a decoded response always overwrites it
     * with the value that was sent.
     */
    public boolean hasNextPage = true;
    public String adContext = "";
    public ArrayList<String> adContextList = null;
    public String reportKey = "";
    public ArrayList<String> adFreshDataList = null;
    public ChannelRecommendConfig recommendConfig = null;

    public ImmersiveListResponse() {
    }

    public ImmersiveListResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean hasNextPage, String adContext, ArrayList<String> adContextList, String reportKey, ArrayList<String> adFreshDataList, ChannelRecommendConfig recommendConfig) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.adContext = adContext;
        this.adContextList = adContextList;
        this.reportKey = reportKey;
        this.adFreshDataList = adFreshDataList;
        this.recommendConfig = recommendConfig;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Tags 0 to 3 are written without null checks, matching that readFrom requires all four.
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.uiData, 1);
        jceOutputStream.write(this.pageContext, 2);
        jceOutputStream.write(this.hasNextPage, 3);
        String adContext = this.adContext;
        if (adContext != null) {
            jceOutputStream.write(adContext, 4);
        }
        ArrayList<String> adContextList = this.adContextList;
        if (adContextList != null) {
            jceOutputStream.write(adContextList, 5);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 6);
        }
        ArrayList<String> adFreshDataList = this.adFreshDataList;
        if (adFreshDataList != null) {
            jceOutputStream.write(adFreshDataList, 7);
        }
        ChannelRecommendConfig recommendConfig = this.recommendConfig;
        if (recommendConfig != null) {
            jceOutputStream.write(recommendConfig, 8);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Required reads throw when their tag is missing, so a response lacking errCode, uiData,
        // pageContext or hasNextPage cannot be decoded at all.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, true);
        this.pageContext = jceInputStream.readString(2, true);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, true);
        this.adContext = jceInputStream.readString(4, false);
        this.adContextList = (ArrayList) jceInputStream.read(cache_adContextList, 5, false);
        this.reportKey = jceInputStream.readString(6, false);
        this.adFreshDataList = (ArrayList) jceInputStream.read(cache_adFreshDataList, 7, false);
        this.recommendConfig = (ChannelRecommendConfig) jceInputStream.read(cache_recommendConfig, 8, false);
    }

    static {
        // One blank TempletLine serves as the element template for decoding uiData. The two string
        // lists each get one empty string for the same reason.
        cache_uiData.add(new TempletLine());
        ArrayList<String> adContextList = new ArrayList<>();
        cache_adContextList = adContextList;
        adContextList.add("");
        ArrayList<String> adFreshDataList = new ArrayList<>();
        cache_adFreshDataList = adFreshDataList;
        adFreshDataList.add("");
        // cache_recommendConfig is created here rather than at its declaration. It still exists
        // before any readFrom call, since static initialization finishes first.
        cache_recommendConfig = new ChannelRecommendConfig();
    }
}
