/*
 * Wire model for a search long-video list: a required list of SearchLitePoster at tag 0 and
 * optional ElementReportData at tag 1, decoded and encoded through the JCE streams. The tag
 * numbers in readFrom and writeTo must match.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchLongVideoList extends JceStruct {
    public static ArrayList<SearchLitePoster> cache_posterList = new ArrayList<>();
    /**
     * Assigned in the static block and used as the type prototype when reading tag 1.
     */
    public static ElementReportData cache_elementReportData;
    public ArrayList<SearchLitePoster> posterList = null;
    public ElementReportData elementReportData = null;

    static {
        SearchLitePoster searchLitePoster = new SearchLitePoster();
        cache_posterList.add(searchLitePoster);
        cache_elementReportData = new ElementReportData();
    }

    public ONASearchLongVideoList() {}

    public ONASearchLongVideoList(ArrayList<SearchLitePoster> posterList, ElementReportData elementReportData) {
        this.posterList = posterList;
        this.elementReportData = elementReportData;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Required tag, so decoding throws if tag 0 is absent; cache_posterList tells the stream
        // to build SearchLitePoster elements, which the cast relies on.
        this.posterList = (ArrayList) stream.read(cache_posterList, 0, true);
        this.elementReportData = (ElementReportData) stream.read(cache_elementReportData, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.posterList, 0);
        // Null report data is left out of the output, so a reader sees tag 1 as absent.
        if (this.elementReportData != null) {
            stream.write(this.elementReportData, 1);
        }
    }
}
