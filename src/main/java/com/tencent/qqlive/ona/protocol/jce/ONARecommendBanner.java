/*
 * Holds a list of RecommendItem, an optional ExtraReportKV and an adPlaceholder flag for JCE
 * transfer. itemList is required at tag 0, and the other two fields are optional at tags 1 and 2.
 * The static cache_ fields are shared templates for the reader.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARecommendBanner extends JceStruct {
    public static ArrayList<RecommendItem> cache_itemList = new ArrayList<>();
    public static ExtraReportKV cache_report = new ExtraReportKV();
    public ArrayList<RecommendItem> itemList = null;
    public ExtraReportKV report = null;
    public boolean adPlaceholder = false;

    static {
        // The sample element gives the reader the RecommendItem element type for tag 0.
        // cache_report needs no such step because it is a single struct.
        cache_itemList.add(new RecommendItem());
    }

    public ONARecommendBanner() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 0, true);
        this.report = (ExtraReportKV) jceInputStream.read(cache_report, 1, false);
        this.adPlaceholder = jceInputStream.read(this.adPlaceholder, 2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.itemList, 0);
        if (this.report != null) {
            jceOutputStream.write(this.report, 1);
        }
        // The flag is written even when false, since a boolean has no null to skip.
        jceOutputStream.write(this.adPlaceholder, 2);
    }

    public ONARecommendBanner(ArrayList<RecommendItem> itemList, ExtraReportKV report, boolean adPlaceholder) {
        this.itemList = itemList;
        this.report = report;
        this.adPlaceholder = adPlaceholder;
    }
}
