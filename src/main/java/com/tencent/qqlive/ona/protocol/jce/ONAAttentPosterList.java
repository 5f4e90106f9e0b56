/*
 * Carries a list of AttentPoster items plus layout and report fields as a JCE record at tags 0 to
 * 6. uiType and the poster list are required on read and always written. The line strings, report
 * strings, leftPadding and maxLine are optional on read, and among them only the list and strings
 * are skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAAttentPosterList extends JceStruct {
    public static ArrayList<AttentPoster> cache_attentPosterList;
    public static ArrayList<String> cache_lines;
    public ArrayList<AttentPoster> attentPosterList;
    public int leftPadding;
    public ArrayList<String> lines;
    public int maxLine;
    public String reportKey;
    public String reportParams;
    public int uiType;

    /**
     * maxLine is the only field defaulting to a non-zero value, 1. This matters in readFrom, where
     * a missing tag 6 keeps it.
     */
    public ONAAttentPosterList() {
        this.uiType = 0;
        this.attentPosterList = null;
        this.lines = null;
        this.reportParams = "";
        this.reportKey = "";
        this.leftPadding = 0;
        this.maxLine = 1;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Tags 0 and 1 are required, so a stream missing either one is rejected by the decoder.
        this.uiType = jceInputStream.read(this.uiType, 0, true);
        this.attentPosterList = (ArrayList) jceInputStream.read(cache_attentPosterList, 1, true);
        this.lines = (ArrayList) jceInputStream.read(cache_lines, 2, false);
        this.reportParams = jceInputStream.readString(3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.leftPadding = jceInputStream.read(this.leftPadding, 5, false);
        // With the current value as fallback, a default-constructed list that receives no tag 6
        // ends with maxLine = 1. One that receives tag 6 with value 3 ends with 3.
        this.maxLine = jceInputStream.read(this.maxLine, 6, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiType, 0);
        jceOutputStream.write(this.attentPosterList, 1);
        ArrayList<String> lines = this.lines;
        if (lines != null) {
            jceOutputStream.write(lines, 2);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 3);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 4);
        }
        jceOutputStream.write(this.leftPadding, 5);
        jceOutputStream.write(this.maxLine, 6);
    }

    static {
        // One sample element per list template lets the stream know the element type for tags 1
        // and 2.
        ArrayList<AttentPoster> attentPosterList = new ArrayList<>();
        cache_attentPosterList = attentPosterList;
        attentPosterList.add(new AttentPoster());
        ArrayList<String> lines = new ArrayList<>();
        cache_lines = lines;
        lines.add("");
    }

    /**
     * Sets the same defaults as the no-argument constructor, in a different order with the same
     * result, then assigns each argument as given.
     */
    public ONAAttentPosterList(int uiType, ArrayList<AttentPoster> attentPosterList, ArrayList<String> lines, String reportParams, String reportKey, int leftPadding, int maxLine) {
        this.lines = null;
        this.leftPadding = 0;
        this.uiType = 0;
        this.attentPosterList = null;
        this.reportParams = "";
        this.reportKey = "";
        this.maxLine = 1;
        this.uiType = uiType;
        this.attentPosterList = attentPosterList;
        this.lines = lines;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.leftPadding = leftPadding;
        this.maxLine = maxLine;
    }
}
