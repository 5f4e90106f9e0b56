/*
 * Builds the request for one page of an immersive list and serializes it as JCE tags 0 to 6, with
 * readFrom reversing the mapping. vid, under tag 0, is the only field read as required; every
 * other tag may be missing. The two static lists each carry one empty-string element, so the
 * stream can tell that tags 4 and 6 hold lists of strings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ImmersiveListRequest extends JceStruct {
    public static ArrayList<String> cache_adContextList;
    public static ArrayList<String> cache_adFreshDataList;
    public String vid = "";
    public String pageContext = "";
    public String dataKey = "";
    public String adContext = "";
    public ArrayList<String> adContextList = null;
    public String reportData = "";
    public ArrayList<String> adFreshDataList = null;

    public ImmersiveListRequest() {
    }

    public ImmersiveListRequest(String vid, String pageContext, String dataKey, String adContext, ArrayList<String> adContextList, String reportData, ArrayList<String> adFreshDataList) {
        this.vid = vid;
        this.pageContext = pageContext;
        this.dataKey = dataKey;
        this.adContext = adContext;
        this.adContextList = adContextList;
        this.reportData = reportData;
        this.adFreshDataList = adFreshDataList;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // vid is written with no null check, unlike the other strings. This matches readFrom
        // treating tag 0 as required.
        jceOutputStream.write(this.vid, 0);
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 1);
        }
        String dataKey = this.dataKey;
        if (dataKey != null) {
            jceOutputStream.write(dataKey, 2);
        }
        String adContext = this.adContext;
        if (adContext != null) {
            jceOutputStream.write(adContext, 3);
        }
        ArrayList<String> adContextList = this.adContextList;
        if (adContextList != null) {
            jceOutputStream.write(adContextList, 4);
        }
        String reportData = this.reportData;
        if (reportData != null) {
            jceOutputStream.write(reportData, 5);
        }
        ArrayList<String> adFreshDataList = this.adFreshDataList;
        if (adFreshDataList != null) {
            jceOutputStream.write(adFreshDataList, 6);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // true makes tag 0 mandatory, so decoding a message without it fails instead of leaving
        // vid empty.
        this.vid = jceInputStream.readString(0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.dataKey = jceInputStream.readString(2, false);
        this.adContext = jceInputStream.readString(3, false);
        // cache_adContextList only tells the stream the element type, String. The list the stream
        // returns becomes adContextList.
        this.adContextList = (ArrayList) jceInputStream.read(cache_adContextList, 4, false);
        this.reportData = jceInputStream.readString(5, false);
        this.adFreshDataList = (ArrayList) jceInputStream.read(cache_adFreshDataList, 6, false);
    }

    static {
        // Each template list gets exactly one empty-string element because the stream takes the
        // element type from a sample entry. An empty template would give it nothing to go by.
        ArrayList<String> adContextList = new ArrayList<>();
        cache_adContextList = adContextList;
        adContextList.add("");
        ArrayList<String> adFreshDataList = new ArrayList<>();
        cache_adFreshDataList = adFreshDataList;
        adFreshDataList.add("");
    }
}
