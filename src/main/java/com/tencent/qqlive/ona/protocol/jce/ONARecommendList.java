/*
 * Holds a list of RecommendItem with a linesPerColumn count and an optional report struct for JCE
 * transfer. The three fields use tags 0 to 2, in the same order in readFrom and writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARecommendList extends JceStruct {
    public static ArrayList<RecommendItem> cache_itemList = new ArrayList<>();
    public static ExtraReportKV cache_report = new ExtraReportKV();
    /**
     * A new instance starts at 3, but tag 1 is read as required, so a successful decode takes the
     * value from the stream instead.
     */
    public int linesPerColumn = 3;
    public ArrayList<RecommendItem> itemList = null;
    public ExtraReportKV report = null;

    static {
        cache_itemList.add(new RecommendItem());
    }

    public ONARecommendList() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // itemList is read before linesPerColumn, matching the tag order that writeTo produces.
        this.itemList = (ArrayList) jceInputStream.read(cache_itemList, 0, true);
        this.linesPerColumn = jceInputStream.read(this.linesPerColumn, 1, true);
        this.report = (ExtraReportKV) jceInputStream.read(cache_report, 2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.itemList, 0);
        jceOutputStream.write(this.linesPerColumn, 1);
        if (this.report != null) {
            jceOutputStream.write(this.report, 2);
        }
    }

    public ONARecommendList(ArrayList<RecommendItem> itemList, int linesPerColumn, ExtraReportKV report) {
        this.itemList = itemList;
        this.linesPerColumn = linesPerColumn;
        this.report = report;
    }
}
