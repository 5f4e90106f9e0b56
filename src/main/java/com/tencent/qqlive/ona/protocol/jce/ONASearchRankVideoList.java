/*
 * Carries a search ranking video list over JCE: a required list of SearchRankVideoItem at tag 0
 * and optional ElementReportData at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchRankVideoList extends JceStruct {
    /**
     * Shared prototype whose single element tells the decoder to build SearchRankVideoItem
     * entries.
     */
    public static ArrayList<SearchRankVideoItem> cache_list = new ArrayList<>();
    public static ElementReportData cache_elementReportData;
    public ArrayList<SearchRankVideoItem> list = null;
    public ElementReportData elementReportData = null;

    static {
        SearchRankVideoItem searchRankVideoItem = new SearchRankVideoItem();
        cache_list.add(searchRankVideoItem);
        cache_elementReportData = new ElementReportData();
    }

    public ONASearchRankVideoList() {}

    public ONASearchRankVideoList(ArrayList<SearchRankVideoItem> list, ElementReportData elementReportData) {
        this.list = list;
        this.elementReportData = elementReportData;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Read as required, so decoding fails when tag 0 is missing.
        this.list = (ArrayList) stream.read(cache_list, 0, true);
        this.elementReportData = (ElementReportData) stream.read(cache_elementReportData, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.list, 0);
        // Null report data is omitted, and the reader then treats the optional tag 1 as absent.
        if (this.elementReportData != null) {
            stream.write(this.elementReportData, 1);
        }
    }
}
