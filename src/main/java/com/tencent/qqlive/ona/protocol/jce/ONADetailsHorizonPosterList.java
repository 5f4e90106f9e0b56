/*
 * Describes a horizontal poster list block as a JCE struct keyed by a required dataKey at tag 0.
 * It also carries a type byte, a display limit, an optional title and more-action, reporting
 * strings, a UI type byte and an operate flag. readFrom and writeTo walk tags 0 to 8 in the same
 * order; primitives are always written, while the title, the action and the strings are skipped
 * when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADetailsHorizonPosterList extends JceStruct {
    public static ONAPosterTitle cache_title;
    public static Action cache_moreAction;
    public String dataKey;
    public Action moreAction;
    public int maxOutShowsize;
    public int operateFlag;
    public String reportKey;
    public String reportParams;
    /**
     * type and uiType are bytes, so the byte overloads of read and write are the ones chosen for
     * tags 1 and 7.
     */
    public byte type;
    public byte uiType;
    public ONAPosterTitle title;

    static {
        cache_title = new ONAPosterTitle();
        cache_moreAction = new Action();
    }

    public ONADetailsHorizonPosterList() {
        dataKey = "";
        type = 0;
        maxOutShowsize = 0;
        title = null;
        moreAction = null;
        reportParams = "";
        reportKey = "";
        uiType = 0;
        operateFlag = 0;
    }

    public ONADetailsHorizonPosterList(String dataKey, byte type, int maxOutShowsize, ONAPosterTitle title, Action moreAction, String reportParams, String reportKey, byte uiType, int operateFlag) {
        this.dataKey = "";
        this.type = 0;
        this.maxOutShowsize = 0;
        this.title = null;
        this.moreAction = null;
        this.reportParams = "";
        this.reportKey = "";
        this.uiType = 0;
        this.operateFlag = 0;
        this.dataKey = dataKey;
        this.type = type;
        this.maxOutShowsize = maxOutShowsize;
        this.title = title;
        this.moreAction = moreAction;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.uiType = uiType;
        this.operateFlag = operateFlag;
    }

    /**
     * Only dataKey is required; every other tag may be missing, and the primitive reads pass the
     * current field value as the fallback, which is 0 on a freshly built object.
     */
    public void readFrom(JceInputStream stream) {
        dataKey = stream.readString(0, true);
        type = stream.read(type, 1, false);
        maxOutShowsize = stream.read(maxOutShowsize, 2, false);
        title = (ONAPosterTitle)stream.read(cache_title, 3, false);
        moreAction = (Action)stream.read(cache_moreAction, 4, false);
        reportParams = stream.readString(5, false);
        reportKey = stream.readString(6, false);
        uiType = stream.read(uiType, 7, false);
        operateFlag = stream.read(operateFlag, 8, false);
    }

    public void writeTo(JceOutputStream stream) {
        // dataKey is written without a null check, matching its required status on read.
        stream.write(dataKey, 0);
        stream.write(type, 1);
        stream.write(maxOutShowsize, 2);
        ONAPosterTitle posterTitle = title;
        if (posterTitle != null) {
            stream.write(posterTitle, 3);
        }

        Action currentMoreAction = moreAction;
        if (currentMoreAction != null) {
            stream.write(currentMoreAction, 4);
        }

        String text = reportParams;
        if (text != null) {
            stream.write(text, 5);
        }

        text = reportKey;
        if (text != null) {
            stream.write(text, 6);
        }

        stream.write(uiType, 7);
        stream.write(operateFlag, 8);
    }
}
