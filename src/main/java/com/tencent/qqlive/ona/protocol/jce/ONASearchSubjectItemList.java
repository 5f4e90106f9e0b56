/*
 * Pairs a required list of RecommendItem (tag 0) with optional extra report data (tag 1) for JCE
 * encoding. Both readFrom and writeTo use tags 0 then 1 in ascending order. The static fields are
 * shared templates that only give the reader element and struct types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchSubjectItemList extends JceStruct {
    public static ArrayList<RecommendItem> cache_recommendList;
    public static ExtraReportKV cache_report;
    public ArrayList<RecommendItem> recommendList;
    public ExtraReportKV report;

    static {

        // The list template needs one element so the reader knows how to decode each item of tag
        // 0.
        cache_recommendList = new ArrayList<RecommendItem>();
        RecommendItem item = new RecommendItem();
        cache_recommendList.add(item);

        // 初始化
        cache_report = new ExtraReportKV();
    }



    public ONASearchSubjectItemList() {
        this.recommendList = null;
        this.report = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.recommendList = (ArrayList) jceInputStream.read(this.cache_recommendList, 0, true);
        // An absent tag 1 leaves report null, and writeTo then omits it again.
        this.report = (ExtraReportKV) jceInputStream.read(this.cache_report, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.recommendList, 0);
        // report is written only when present. recommendList above is written unconditionally and
        // must be non-null.
        if (this.report != null) {
            jceOutputStream.write((JceStruct) this.report, 1);
        }
    }

    public ONASearchSubjectItemList(ArrayList<RecommendItem> recommendList, ExtraReportKV report) {
        this.recommendList = recommendList;
        this.report = report;
    }
}
