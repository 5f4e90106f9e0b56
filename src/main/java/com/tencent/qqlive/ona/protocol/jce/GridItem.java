/*
 * Describes one grid entry, with a required text at tag 0, an optional nested Action at tag 1,
 * optional icon URL, report key and report params strings at tags 2 to 4, and an optional nested
 * ElementReportData at tag 5. Each nested struct is decoded through its own shared static
 * prototype. writeTo omits any optional field that is null and writes text unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GridItem extends JceStruct {
    /**
     * Shared decode templates for tags 1 and 5. They are static, so every GridItem uses the same
     * two objects, and callers must not change them.
     */
    public static Action cache_action = new Action();
    public static ElementReportData cache_elementReportData = new ElementReportData();
    public String text;
    public Action action;
    public String iconUrl;
    public String reportKey;
    public String reportParams;
    public ElementReportData elementReportData;

    public GridItem() {
        this.text = "";
        this.action = null;
        this.iconUrl = "";
        this.reportKey = "";
        this.reportParams = "";
        this.elementReportData = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.text = jceInputStream.readString(0, true);
        this.action = (Action) jceInputStream.read(cache_action, 1, false);
        this.iconUrl = jceInputStream.readString(2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
        this.elementReportData = (ElementReportData) jceInputStream.read(cache_elementReportData, 5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // text must be set before writeTo, because it is written with no null check and read as
        // required.
        jceOutputStream.write(this.text, 0);
        if (this.action != null) {
            jceOutputStream.write(this.action, 1);
        }
        if (this.iconUrl != null) {
            jceOutputStream.write(this.iconUrl, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
        if (this.elementReportData != null) {
            jceOutputStream.write(this.elementReportData, 5);
        }
    }

    public GridItem(String text, Action action, String iconUrl, String reportKey, String reportParams, ElementReportData elementReportData) {
        this.text = "";
        this.action = null;
        this.iconUrl = "";
        this.reportKey = "";
        this.reportParams = "";
        this.elementReportData = null;
        this.text = text;
        this.action = action;
        this.iconUrl = iconUrl;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.elementReportData = elementReportData;
    }
}
