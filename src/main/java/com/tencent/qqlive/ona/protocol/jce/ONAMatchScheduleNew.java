/*
 * Carries a match schedule entry with colours: a required int status, display and status strings,
 * an action, two background colour strings, report strings and a status background colour, encoded
 * as JCE tags 0 to 10. Only status is required and always written; every other field is optional
 * and omitted when null. Constructor arguments follow tag order, ending with statusBgColor at tag
 * 10.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAMatchScheduleNew extends JceStruct {
    /**
     * Type template passed to the decoder for tag 5 and shared by all decodes of this class.
     */
    public static Action cache_action = new Action();
    public String bgEndColor = "";
    public Action action = null;
    public String bgStartColor = "";
    public String matchIcon = "";
    public String firstText = "";
    public String reportKey = "";
    public String reportParams = "";
    public String secondText = "";
    public String statusBgColor = "";
    public String statusTitle = "";
    public int status = 0;

    public ONAMatchScheduleNew() {
    }

    public ONAMatchScheduleNew(int status, String matchIcon, String firstText, String secondText, String statusTitle, Action action, String bgStartColor, String bgEndColor, String reportKey, String reportParams, String statusBgColor) {
        this.status = status;
        this.matchIcon = matchIcon;
        this.firstText = firstText;
        this.secondText = secondText;
        this.statusTitle = statusTitle;
        this.action = action;
        this.bgStartColor = bgStartColor;
        this.bgEndColor = bgEndColor;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.statusBgColor = statusBgColor;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required; an absent status fails the decode instead of keeping 0.
        this.status = jceInputStream.read(this.status, 0, true);
        this.matchIcon = jceInputStream.readString(1, false);
        this.firstText = jceInputStream.readString(2, false);
        this.secondText = jceInputStream.readString(3, false);
        this.statusTitle = jceInputStream.readString(4, false);
        // An absent tag 5 gives a null action, so the default null field and a decoded absence
        // look the same.
        this.action = (Action) jceInputStream.read((JceStruct) cache_action, 5, false);
        this.bgStartColor = jceInputStream.readString(6, false);
        this.bgEndColor = jceInputStream.readString(7, false);
        this.reportKey = jceInputStream.readString(8, false);
        this.reportParams = jceInputStream.readString(9, false);
        // statusBgColor has the highest tag, 10, although it is declared among the other fields; a
        // new field would need a tag above 10 to avoid a clash.
        this.statusBgColor = jceInputStream.readString(10, false);
    }

    /**
     * Mirrors readFrom tag for tag. A null string or action drops its tag, and the reader then
     * sees null for it.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.status, 0);
        if (this.matchIcon != null) {
            jceOutputStream.write(this.matchIcon, 1);
        }
        if (this.firstText != null) {
            jceOutputStream.write(this.firstText, 2);
        }
        if (this.secondText != null) {
            jceOutputStream.write(this.secondText, 3);
        }
        if (this.statusTitle != null) {
            jceOutputStream.write(this.statusTitle, 4);
        }
        if (this.action != null) {
            jceOutputStream.write((JceStruct) this.action, 5);
        }
        if (this.bgStartColor != null) {
            jceOutputStream.write(this.bgStartColor, 6);
        }
        if (this.bgEndColor != null) {
            jceOutputStream.write(this.bgEndColor, 7);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 8);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 9);
        }
        // Kept last so tags stay in ascending order, matching the read sequence.
        if (this.statusBgColor != null) {
            jceOutputStream.write(this.statusBgColor, 10);
        }
    }
}
