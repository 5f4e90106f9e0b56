/*
 * Carries a calendar date plus a week label and a time point string. All five tags are optional on
 * read, so a peer may omit any of them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AgendaTime extends JceStruct {
    public int year = 0;
    public int month = 0;
    public int date = 0;
    public String week = "";
    public String timepoint = "";

    public AgendaTime() {
    }

    public AgendaTime(int year, int month, int date, String week, String timepoint) {
        this.year = year;
        this.month = month;
        this.date = date;
        this.week = week;
        this.timepoint = timepoint;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current field value is passed as the default. On a freshly built instance, a missing
        // number therefore stays 0.
        this.year = jceInputStream.read(this.year, 0, false);
        this.month = jceInputStream.read(this.month, 1, false);
        this.date = jceInputStream.read(this.date, 2, false);
        this.week = jceInputStream.readString(3, false);
        this.timepoint = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.year, 0);
        jceOutputStream.write(this.month, 1);
        jceOutputStream.write(this.date, 2);
        // Unlike the strings, the three ints are always written, even when they are 0.
        if (null != this.week) {
            jceOutputStream.write(this.week, 3);
        }
        if (null != this.timepoint) {
            jceOutputStream.write(this.timepoint, 4);
        }
    }
}
