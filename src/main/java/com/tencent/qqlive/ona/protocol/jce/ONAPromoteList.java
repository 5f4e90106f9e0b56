/*
 * Wraps a list of ONAPromoteEntry items with an optional title, split line, batch data and report
 * fields for JCE transfer. The static cache_ fields are prototypes shared by all instances and
 * handed to the reader for tags 0, 1, 2, 3 and 6. readFrom and writeTo use matching tags 0 to 6,
 * and only entryList is read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAPromoteList extends JceStruct {
    public static ONAPosterTitle cache_title;
    public static ONASplitLine cache_spliteLine;
    public static BatchData cache_batchData;
    public static ArrayList<ExtraReportKV> cache_extraReportKVs;
    /**
     * This list is created in its field initializer rather than in the static block. Static
     * initializers run in textual order, so the list already exists when the block below adds to
     * it.
     */
    public static ArrayList<ONAPromoteEntry> cache_entryList = new ArrayList<>();
    public ArrayList<ONAPromoteEntry> entryList = null;
    public ONAPosterTitle title = null;
    public ONASplitLine spliteLine = null;
    public BatchData batchData = null;
    public String reportKey = "";
    public String reportParams = "";
    public ArrayList<ExtraReportKV> extraReportKVs = null;

    static {
        // Each list template holds one sample element, because at runtime an empty ArrayList
        // carries no element type for the reader to decode into.
        cache_entryList.add(new ONAPromoteEntry());
        cache_title = new ONAPosterTitle();
        cache_spliteLine = new ONASplitLine();
        cache_batchData = new BatchData();
        cache_extraReportKVs = new ArrayList<>();
        cache_extraReportKVs.add(new ExtraReportKV());
    }

    public ONAPromoteList() {
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // The raw ArrayList cast is unchecked; the element type comes from the template's sample
        // entry, not from the generic declaration.
        this.entryList = (ArrayList) jceInputStream.read(cache_entryList, 0, true);
        this.title = (ONAPosterTitle) jceInputStream.read(cache_title, 1, false);
        this.spliteLine = (ONASplitLine) jceInputStream.read(cache_spliteLine, 2, false);
        this.batchData = (BatchData) jceInputStream.read(cache_batchData, 3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
        this.extraReportKVs = (ArrayList) jceInputStream.read(cache_extraReportKVs, 6, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // entryList is written without a null check, unlike every later field, each of which is
        // left out of the stream when null.
        jceOutputStream.write(this.entryList, 0);
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.spliteLine != null) {
            jceOutputStream.write(this.spliteLine, 2);
        }
        if (this.batchData != null) {
            jceOutputStream.write(this.batchData, 3);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 5);
        }
        if (this.extraReportKVs != null) {
            jceOutputStream.write(this.extraReportKVs, 6);
        }
    }

    public ONAPromoteList(ArrayList<ONAPromoteEntry> entryList, ONAPosterTitle title, ONASplitLine spliteLine, BatchData batchData, String reportKey, String reportParams, ArrayList<ExtraReportKV> extraReportKVs) {
        this.entryList = entryList;
        this.title = title;
        this.spliteLine = spliteLine;
        this.batchData = batchData;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.extraReportKVs = extraReportKVs;
    }
}
