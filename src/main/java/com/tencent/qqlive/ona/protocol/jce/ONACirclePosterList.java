/*
 * Wraps a required list of SimplePoster items and optional report data as JCE tags 0 and 1, read
 * and written in the same order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONACirclePosterList extends JceStruct {
    public static ArrayList<SimplePoster> cache_itemList = new ArrayList<>();
    public static ExtraReportKV cache_report = new ExtraReportKV();
    public ArrayList<SimplePoster> itemList = null;
    public ExtraReportKV report = null;

    static {
        // One SimplePoster sample gives the JCE reader the element type for itemList.
        cache_itemList.add(new SimplePoster());
    }

    public ONACirclePosterList() {
    }

    public ONACirclePosterList(ArrayList<SimplePoster> itemList, ExtraReportKV report) {
        this.itemList = itemList;
        this.report = report;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 0, true);
        this.report = (ExtraReportKV) jceInputStream.read(cache_report, 1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // itemList is written without a null check, so it must be set before serialising.
        jceOutputStream.write(this.itemList, 0);
        ExtraReportKV report = this.report;
        if (report != null) {
            jceOutputStream.write(report, 1);
        }
    }
}
