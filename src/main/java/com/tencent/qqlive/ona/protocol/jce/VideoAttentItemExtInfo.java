/*
 * Wraps a single optional CalendarItem at JCE tag 0. The static cache_calendarItem is only the
 * type template passed to the reader.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoAttentItemExtInfo extends JceStruct {
    public static CalendarItem cache_calendarItem;
    public CalendarItem calendarItem;

    public VideoAttentItemExtInfo() {
        this.calendarItem = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.calendarItem = (CalendarItem)jceInputStream.read(cache_calendarItem, 0, false);
    }

    /**
     * A null calendarItem produces an encoding with no tags at all.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.calendarItem != null) {
            jceOutputStream.write(this.calendarItem, 0);
        }

    }

    public VideoAttentItemExtInfo(CalendarItem calendarItem) {
        this.calendarItem = null;
        this.calendarItem = calendarItem;
    }

    static {
        cache_calendarItem = new CalendarItem();
    }
}
