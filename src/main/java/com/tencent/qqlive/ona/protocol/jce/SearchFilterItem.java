/*
 * A named filter with a required list of RecommendItem at tag 0, a required name at tag 1 and an
 * optional ExtraReportKV at tag 2, serialised through JCE. Static templates give the reader the
 * list element type and the struct type to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SearchFilterItem extends JceStruct {
    public ArrayList<RecommendItem> recommendList;
    public String name;
    public ExtraReportKV report;

    public static ArrayList<RecommendItem> cache_recommendList;
    public static ExtraReportKV cache_report;

    static {
        cache_recommendList = new ArrayList<>();
        cache_recommendList.add(new RecommendItem());
        cache_report = new ExtraReportKV();
    }

    public SearchFilterItem() {
        this.recommendList = null;
        this.name = "";
        this.report = null;
    }
    
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so a stream without it fails; the returned list replaces the field.
        this.recommendList = (ArrayList) jceInputStream.read(cache_recommendList, 0, true);
        this.name = jceInputStream.readString(1, true);
        this.report = (ExtraReportKV) jceInputStream.read(cache_report, 2, false);
    }
    
    public void writeTo(JceOutputStream jceOutputStream) {
        // Unlike report, the list has no null check here, and the no-argument constructor starts
        // it as null.
        jceOutputStream.write(this.recommendList, 0);
        jceOutputStream.write(this.name, 1);
        if (this.report != null) {
            jceOutputStream.write(this.report, 2);
        }
    }
    
    public SearchFilterItem(ArrayList<RecommendItem> recommendList, String name, ExtraReportKV report) {
        this.recommendList = null;
        this.name = "";
        this.report = null;
        this.recommendList = recommendList;
        this.name = name;
        this.report = report;
    }
}
