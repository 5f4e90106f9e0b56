/*
 * Holds two mandatory strings, tipsText and publishDataKey, plus a button text, three report
 * strings and a UI style code, encoded with JCE under tags 0 to 6. The first two are required on
 * read, so decoding fails without them, and writeTo writes them with no null check. The other tags
 * are optional on read; writeTo skips their strings when null but always writes uiStyle.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiVideoProduce extends JceStruct {
    public String buttonText;
    public String publishDataKey;
    public String reportEventId;
    public String reportKey;
    public String reportParams;
    public String tipsText;
    public int uiStyle;

    public ONADokiVideoProduce() {
        this.tipsText = "";
        this.publishDataKey = "";
        this.buttonText = "";
        this.reportEventId = "";
        this.reportKey = "";
        this.reportParams = "";
        this.uiStyle = 0;
    }

    /**
     * Arguments match tag order 0 to 6; passing null for tipsText or publishDataKey gives fields
     * that writeTo still writes unconditionally.
     */
    public ONADokiVideoProduce(String tipsText, String publishDataKey, String buttonText, String reportEventId, String reportKey, String reportParams, int uiStyle) {
        this.tipsText = "";
        this.publishDataKey = "";
        this.buttonText = "";
        this.reportEventId = "";
        this.reportKey = "";
        this.reportParams = "";
        this.uiStyle = 0;
        this.tipsText = tipsText;
        this.publishDataKey = publishDataKey;
        this.buttonText = buttonText;
        this.reportEventId = reportEventId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.uiStyle = uiStyle;
    }

    public final void readFrom(JceInputStream stream) {
        this.tipsText = stream.readString(0, true);
        this.publishDataKey = stream.readString(1, true);
        this.buttonText = stream.readString(2, false);
        this.reportEventId = stream.readString(3, false);
        this.reportKey = stream.readString(4, false);
        this.reportParams = stream.readString(5, false);
        // When tag 6 is absent, the current uiStyle, 0 after construction, is kept.
        this.uiStyle = stream.read(this.uiStyle, 6, false);
    }

    public final void writeTo(JceOutputStream stream) {
        stream.write(this.tipsText, 0);
        stream.write(this.publishDataKey, 1);
        if (this.buttonText != null) {
            stream.write(this.buttonText, 2);
        }
        if (this.reportEventId != null) {
            stream.write(this.reportEventId, 3);
        }
        if (this.reportKey != null) {
            stream.write(this.reportKey, 4);
        }
        if (this.reportParams != null) {
            stream.write(this.reportParams, 5);
        }
        stream.write(this.uiStyle, 6);
    }
}
