/*
 * Holds a UI type number, a data key and two reporting strings as a JCE struct. readFrom and
 * writeTo share tags 0 to 3: uiType and dataKey are required and always written, while
 * reportParams and reportKey are optional and written only when non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONACoverIntroduction extends JceStruct {
    public String dataKey;
    public String reportKey;
    public String reportParams;
    public int uiType;

    public ONACoverIntroduction() {
        uiType = 0;
        dataKey = "";
        reportParams = "";
        reportKey = "";
    }

    public ONACoverIntroduction(int uiType, String dataKey, String reportParams, String reportKey) {
        this.uiType = 0;
        this.dataKey = "";
        this.reportParams = "";
        this.reportKey = "";
        this.uiType = uiType;
        this.dataKey = dataKey;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
    }

    public void readFrom(JceInputStream stream) {
        uiType = stream.read(uiType, 0, true);
        dataKey = stream.readString(1, true);
        reportParams = stream.readString(2, false);
        reportKey = stream.readString(3, false);
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(uiType, 0);
        // dataKey is written without a null check, so it must be non-null before writeTo; the
        // no-argument constructor defaults it to an empty string.
        stream.write(dataKey, 1);
        String text = reportParams;
        if (text != null) {
            stream.write(text, 2);
        }

        text = reportKey;
        if (text != null) {
            stream.write(text, 3);
        }

    }
}
