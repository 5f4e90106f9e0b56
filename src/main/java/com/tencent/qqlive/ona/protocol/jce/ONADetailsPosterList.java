/*
 * Describes a poster list block as a JCE struct: a required UI type and data key, optional
 * reporting strings, an operate flag, and optional nested CoverDataList, ONAPosterTitle and
 * ONASplitLine objects. readFrom decodes tags 0 to 7 with the static cache objects as type
 * templates. writeTo emits the same tags, always writing the two ints and skipping null strings
 * and objects.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADetailsPosterList extends JceStruct {
    /**
     * One template per nested struct tag (5, 6 and 7), built once in the static block and shared
     * by every instance; the decoded values land in mainData, title and spliteLine.
     */
    public static CoverDataList cache_mainData;
    public static ONAPosterTitle cache_title;
    public static ONASplitLine cache_spliteLine;
    public String dataKey;
    public CoverDataList mainData;
    public int operateFlag;
    public String reportKey;
    public String reportParams;
    public ONASplitLine spliteLine;
    public ONAPosterTitle title;
    public int uiType;

    static {
        cache_mainData = new CoverDataList();
        cache_title = new ONAPosterTitle();
        cache_spliteLine = new ONASplitLine();
    }

    public ONADetailsPosterList() {
        uiType = 0;
        dataKey = "";
        reportParams = "";
        reportKey = "";
        operateFlag = 0;
        mainData = null;
        title = null;
        spliteLine = null;
    }

    public ONADetailsPosterList(int uiType, String dataKey, String reportParams, String reportKey, int operateFlag, CoverDataList mainData, ONAPosterTitle title, ONASplitLine spliteLine) {
        this.uiType = 0;
        this.dataKey = "";
        this.reportParams = "";
        this.reportKey = "";
        this.operateFlag = 0;
        this.mainData = null;
        this.title = null;
        this.spliteLine = null;
        this.uiType = uiType;
        this.dataKey = dataKey;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.operateFlag = operateFlag;
        this.mainData = mainData;
        this.title = title;
        this.spliteLine = spliteLine;
    }

    public void readFrom(JceInputStream stream) {
        // Tags 0 and 1 are required, so a stream lacking uiType or dataKey cannot be decoded into
        // this struct; tags 2 to 7 are optional.
        uiType = stream.read(uiType, 0, true);
        dataKey = stream.readString(1, true);
        reportParams = stream.readString(2, false);
        reportKey = stream.readString(3, false);
        operateFlag = stream.read(operateFlag, 4, false);
        mainData = (CoverDataList)stream.read(cache_mainData, 5, false);
        title = (ONAPosterTitle)stream.read(cache_title, 6, false);
        spliteLine = (ONASplitLine)stream.read(cache_spliteLine, 7, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(uiType, 0);
        stream.write(dataKey, 1);
        String text = reportParams;
        if (text != null) {
            stream.write(text, 2);
        }

        text = reportKey;
        if (text != null) {
            stream.write(text, 3);
        }

        // operateFlag is an int and is always written, even when it holds the default 0.
        stream.write(operateFlag, 4);
        CoverDataList coverData = mainData;
        if (coverData != null) {
            stream.write(coverData, 5);
        }

        ONAPosterTitle posterTitle = title;
        if (posterTitle != null) {
            stream.write(posterTitle, 6);
        }

        ONASplitLine splitLine = spliteLine;
        if (splitLine != null) {
            stream.write(splitLine, 7);
        }

    }
}
