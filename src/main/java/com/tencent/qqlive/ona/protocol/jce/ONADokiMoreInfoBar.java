/*
 * Describes a more-info bar as an all-optional JCE struct with tags 0 to 5: the text, its
 * textColor string, a click action and three reporting strings. readFrom leaves any absent field
 * null, and writeTo mirrors it by skipping null fields. For example, a default instance encodes
 * its five empty strings but no action, because action starts as null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiMoreInfoBar extends JceStruct {
    /**
     * Template that tells the decoder which struct type tag 2 holds.
     */
    public static Action cache_action = new Action();
    public Action action = null;
    public String reportEventId = "";
    public String reportKey = "";
    public String reportParams = "";
    public String text = "";
    public String textColor = "";

    public ONADokiMoreInfoBar() {
    }

    public ONADokiMoreInfoBar(String text, String textColor, Action action, String reportKey, String reportParams, String reportEventId) {
        this.text = text;
        this.textColor = textColor;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A missing string tag yields null here, replacing the empty-string default the field
        // started with.
        this.text = jceInputStream.readString(0, false);
        this.textColor = jceInputStream.readString(1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
        this.reportEventId = jceInputStream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each guard pairs with an optional read, so null fields become absent tags.
        if (this.text != null) {
            jceOutputStream.write(this.text, 0);
        }
        if (this.textColor != null) {
            jceOutputStream.write(this.textColor, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 5);
        }
    }
}
