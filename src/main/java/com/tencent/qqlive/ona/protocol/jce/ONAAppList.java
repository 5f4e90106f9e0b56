/*
 * Encodes and decodes a list of game download items with display and reporting fields as a JCE
 * record at tags 0 to 5. uiType and appList are required on read and always written. The remaining
 * tags are optional, and the string and list fields among them are written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAAppList extends JceStruct {
    public static ArrayList<GameDownloadItemData> cache_appList;
    public static ArrayList<String> cache_lines;
    public ArrayList<GameDownloadItemData> appList;
    public String reportKey;
    public String reportParams;
    public int uiType;
    public ArrayList<String> lines = null;
    public int needPadding = 0;

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // uiType and appList are read with the required flag on, so a stream lacking tag 0 or 1
        // fails to decode.
        this.uiType = jceInputStream.read(this.uiType, 0, true);
        this.appList = (ArrayList) jceInputStream.read(cache_appList, 1, true);
        this.lines = (ArrayList) jceInputStream.read(cache_lines, 2, false);
        this.reportParams = jceInputStream.readString(3, false);
        this.reportKey = jceInputStream.readString(4, false);
        // needPadding passes its current value as the fallback, so an absent tag 5 leaves it at 0
        // on a default-constructed object.
        this.needPadding = jceInputStream.read(this.needPadding, 5, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.uiType, 0);
        // appList is written without a null check because readFrom requires tag 1.
        jceOutputStream.write(this.appList, 1);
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
        jceOutputStream.write(this.needPadding, 5);
    }

    static {
        // Each list template gets one sample element so the stream can tell the element type when
        // decoding tags 1 and 2.
        ArrayList<GameDownloadItemData> appList = new ArrayList<>();
        cache_appList = appList;
        appList.add(new GameDownloadItemData());
        ArrayList<String> lines = new ArrayList<>();
        cache_lines = lines;
        lines.add("");
    }

    public ONAAppList() {
        this.uiType = 0;
        this.appList = null;
        this.lines = null;
        this.reportParams = "";
        this.reportKey = "";
        this.needPadding = 0;
    }

    /**
     * Resets every field to the default-constructor values, then assigns each argument as passed.
     */
    public ONAAppList(int uiType, ArrayList<GameDownloadItemData> appList, ArrayList<String> lines, String reportParams, String reportKey, int needPadding) {
        this.uiType = 0;
        this.appList = null;
        this.lines = null;
        this.reportParams = "";
        this.reportKey = "";
        this.needPadding = 0;
        this.uiType = uiType;
        this.appList = appList;
        this.lines = lines;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.needPadding = needPadding;
    }
}
