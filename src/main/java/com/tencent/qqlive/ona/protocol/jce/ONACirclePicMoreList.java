/*
 * Describes a list of circle images with a total count, an optional group-page Action and optional
 * report data, encoded as JCE tags 0 to 3. dataList and totalNum are required on read and written
 * unconditionally, while the other two are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONACirclePicMoreList extends JceStruct {
    public static ArrayList<CircleMsgImageUrl> cache_dataList = new ArrayList<>();
    public static Action cache_groupPageAction = new Action();
    public static ExtraReportKV cache_report = new ExtraReportKV();
    public ArrayList<CircleMsgImageUrl> dataList = null;
    public Action groupPageAction = null;
    public ExtraReportKV report = null;
    /**
     * Kept as its own field and tag, so nothing here ties it to dataList.size().
     */
    public int totalNum = 0;

    static {
        // The single CircleMsgImageUrl entry tells the JCE reader the element type of the image
        // list.
        cache_dataList.add(new CircleMsgImageUrl());
    }

    public ONACirclePicMoreList() {
    }

    public ONACirclePicMoreList(ArrayList<CircleMsgImageUrl> dataList, int totalNum, Action groupPageAction, ExtraReportKV report) {
        this.dataList = dataList;
        this.totalNum = totalNum;
        this.groupPageAction = groupPageAction;
        this.report = report;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dataList = (ArrayList) jceInputStream.read(cache_dataList, 0, true);
        // The current totalNum, 0 on a fresh instance, is passed as the typed value argument; tag
        // 1 is required.
        this.totalNum = jceInputStream.read(this.totalNum, 1, true);
        this.groupPageAction = (Action) jceInputStream.read(cache_groupPageAction, 2, false);
        this.report = (ExtraReportKV) jceInputStream.read(cache_report, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.dataList, 0);
        jceOutputStream.write(this.totalNum, 1);
        Action action = this.groupPageAction;
        if (action != null) {
            jceOutputStream.write(action, 2);
        }
        ExtraReportKV report = this.report;
        if (report != null) {
            jceOutputStream.write(report, 3);
        }
    }
}
