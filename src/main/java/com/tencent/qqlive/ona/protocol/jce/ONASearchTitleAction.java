/*
 * Models a titled entry with an optional Action and optional element report data, encoded under
 * JCE tags 0 to 2. The title is required on both read and write. The two static instances are
 * shared templates used only to tell the reader which struct type to decode for tags 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASearchTitleAction extends JceStruct {
    public static Action cache_action;
    public static ElementReportData cache_elementReportData;
    public Action action;
    public ElementReportData elementReportData;
    public String title;

    static {

        // 初始化
        cache_action = new Action();

        // 初始化
        cache_elementReportData = new ElementReportData();
    }



    public ONASearchTitleAction() {
        this.title = "";
        this.action = null;
        this.elementReportData = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Required read, so a stream lacking tag 0 fails here before the optional tags are tried.
        this.title = jceInputStream.readString(0, true);
        // The static template is reached through this, but it is the same object for every
        // instance. The decoded Action is a separate value assigned to the field.
        this.action = (Action) jceInputStream.read(this.cache_action, 1, false);
        this.elementReportData = (ElementReportData) jceInputStream.read(this.cache_elementReportData, 2, false);
    }

    /**
     * title has no null check, so the default "" or a set value is always emitted. The two struct
     * fields are skipped when null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.title, 0);
        if (this.action != null) {
            jceOutputStream.write((JceStruct) this.action, 1);
        }
        if (this.elementReportData != null) {
            jceOutputStream.write((JceStruct) this.elementReportData, 2);
        }
    }

    public ONASearchTitleAction(String title, Action action, ElementReportData elementReportData) {
        this.title = title;
        this.action = action;
        this.elementReportData = elementReportData;
    }
}
