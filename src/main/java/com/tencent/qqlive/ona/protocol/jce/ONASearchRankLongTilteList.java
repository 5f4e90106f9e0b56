/*
 * Encodes and decodes a ranked search list of GridItem subtitles through JCE: tag 0 is the
 * required list and tag 1 is optional element report data.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchRankLongTilteList extends JceStruct {
    /**
     * A single GridItem element marks the element type the decoder must build for tag 0.
     */
    public static ArrayList<GridItem> cache_subTitleList = new ArrayList<>();
    public static ElementReportData cache_elementReportData;
    public ArrayList<GridItem> subTitleList = null;
    public ElementReportData elementReportData = null;

    static {
        GridItem gridItem = new GridItem();
        cache_subTitleList.add(gridItem);
        cache_elementReportData = new ElementReportData();
    }

    public ONASearchRankLongTilteList() {}

    public ONASearchRankLongTilteList(ArrayList<GridItem> subTitleList, ElementReportData elementReportData) {
        this.subTitleList = subTitleList;
        this.elementReportData = elementReportData;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Throws on a missing tag 0, since the tag is read as required.
        this.subTitleList = (ArrayList) stream.read(cache_subTitleList, 0, true);
        this.elementReportData = (ElementReportData) stream.read(cache_elementReportData, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.subTitleList, 0);
        // Report data goes out only when set, matching the optional read at tag 1.
        if (this.elementReportData != null) {
            stream.write(this.elementReportData, 1);
        }
    }
}
