/*
 * Wire model for a group of long-video sub-lists in search results: tag 0 holds a required list of
 * SearchLongVideoSubList and tag 1 holds optional ElementReportData. readFrom decodes the same
 * tags that writeTo emits, so any new field needs a fresh tag in both.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASearchLongVideoMultiList extends JceStruct {
    /**
     * One placeholder element shows the decoder the element type for tag 0; the list is static and
     * shared by every instance.
     */
    public static ArrayList<SearchLongVideoSubList> cache_subLists = new ArrayList<>();
    public static ElementReportData cache_elementReportData;
    public ArrayList<SearchLongVideoSubList> subLists = null;
    public ElementReportData elementReportData = null;

    static {
        SearchLongVideoSubList searchLongVideoSubList = new SearchLongVideoSubList();
        cache_subLists.add(searchLongVideoSubList);
        cache_elementReportData = new ElementReportData();
    }

    public ONASearchLongVideoMultiList() {}

    public ONASearchLongVideoMultiList(ArrayList<SearchLongVideoSubList> subLists, ElementReportData elementReportData) {
        this.subLists = subLists;
        this.elementReportData = elementReportData;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Required: a missing tag 0 makes the read fail.
        this.subLists = (ArrayList) stream.read(cache_subLists, 0, true);
        this.elementReportData = (ElementReportData) stream.read(cache_elementReportData, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.subLists, 0);
        // Skipping null keeps tag 1 absent on the wire instead of writing an empty struct.
        if (this.elementReportData != null) {
            stream.write(this.elementReportData, 1);
        }
    }
}
