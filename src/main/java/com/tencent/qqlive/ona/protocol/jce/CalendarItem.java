/*
 * Holds a calendar entry for JCE encoding under tags 0 to 6. The entry has start and end times, an
 * all-day flag, a title, a description, beforeSeconds and a jump string. All tags are optional
 * when read. writeTo always emits the two times, the flag and beforeSeconds, and writes each
 * string only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CalendarItem extends JceStruct {
    public long startTime = 0;
    /**
     * Defaults to true, unlike every other field here, so a default-constructed item encodes tag 1
     * as true.
     */
    public boolean isFullDay = true;
    public String description = "";
    public String title = "";
    public long endTime = 0;
    /**
     * Stored as a plain long next to the two times. Neither method checks its range, so any value,
     * including a negative one, passes through unchanged.
     */
    public long beforeSeconds = 0;
    public String jumpUrl = "";

    public CalendarItem() {
    }

    public CalendarItem(long startTime, boolean isFullDay, String description, String title, long endTime, long beforeSeconds, String jumpUrl) {
        this.startTime = startTime;
        this.isFullDay = isFullDay;
        this.description = description;
        this.title = title;
        this.endTime = endTime;
        this.beforeSeconds = beforeSeconds;
        this.jumpUrl = jumpUrl;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Reads run in tag order 0 to 6, the same order writeTo uses.
        this.startTime = jceInputStream.read(this.startTime, 0, false);
        this.isFullDay = jceInputStream.read(this.isFullDay, 1, false);
        this.description = jceInputStream.readString(2, false);
        this.title = jceInputStream.readString(3, false);
        this.endTime = jceInputStream.read(this.endTime, 4, false);
        this.beforeSeconds = jceInputStream.read(this.beforeSeconds, 5, false);
        this.jumpUrl = jceInputStream.readString(6, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.startTime, 0);
        jceOutputStream.write(this.isFullDay, 1);
        if (this.description != null) {
            jceOutputStream.write(this.description, 2);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 3);
        }
        jceOutputStream.write(this.endTime, 4);
        jceOutputStream.write(this.beforeSeconds, 5);
        if (this.jumpUrl != null) {
            jceOutputStream.write(this.jumpUrl, 6);
        }
    }
}
