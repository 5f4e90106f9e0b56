/*
 * Describes one self-made video feed: a required CirclePrimaryFeed (tag 0), an optional list of
 * MarkLabel (tag 1) and optional report data (tag 2). readFrom decodes each tag using shared
 * static templates, and writeTo mirrors the same tags. Only feedInfo is written without a null
 * guard.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASelfVideoFeed extends JceStruct {
    public static CirclePrimaryFeed cache_feedInfo;
    public static ArrayList<MarkLabel> cache_markLabelList;
    public static ExtraReportKV cache_report;
    public CirclePrimaryFeed feedInfo;
    public ArrayList<MarkLabel> markLabelList;
    public ExtraReportKV report;

    static {

        // 初始化
        cache_feedInfo = new CirclePrimaryFeed();

        // The list template holds one MarkLabel so the reader can decode the elements of tag 1.
        cache_markLabelList = new ArrayList<MarkLabel>();
        MarkLabel label = new MarkLabel();
        cache_markLabelList.add(label);

        // 初始化
        cache_report = new ExtraReportKV();
    }



    public ONASelfVideoFeed() {
        this.feedInfo = null;
        this.markLabelList = null;
        this.report = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // A stream missing tag 0 fails the read. Tags 1 and 2 are optional and become null when
        // absent.
        this.feedInfo = (CirclePrimaryFeed) jceInputStream.read(this.cache_feedInfo, 0, true);
        this.markLabelList = (ArrayList) jceInputStream.read(this.cache_markLabelList, 1, false);
        this.report = (ExtraReportKV) jceInputStream.read(this.cache_report, 2, false);
    }

    /**
     * The struct and list fields are written only when set, except feedInfo, which must be
     * non-null before writing.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write((JceStruct) this.feedInfo, 0);
        if (this.markLabelList != null) {
            jceOutputStream.write(this.markLabelList, 1);
        }
        if (this.report != null) {
            jceOutputStream.write((JceStruct) this.report, 2);
        }
    }

    public ONASelfVideoFeed(CirclePrimaryFeed feedInfo, ArrayList<MarkLabel> markLabelList, ExtraReportKV report) {
        this.feedInfo = feedInfo;
        this.markLabelList = markLabelList;
        this.report = report;
    }
}
