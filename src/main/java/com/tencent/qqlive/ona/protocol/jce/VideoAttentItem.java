/*
 * Carries one attention entry: a key string, a nested Poster, a state byte, several optional
 * strings, and nested view and calendar structs, all serialized with JCE tags. Reading requires
 * tags 0, 1 and 2; every other tag is optional. The static cache_ objects are not state the item
 * uses. They are passed to the reader as type templates, so it knows which struct to decode for
 * tags 1, 9, 13 and 201. Tag numbers are not contiguous (0 to 9, 12 to 14, 201 and 202), and
 * readFrom and writeTo must keep the same mapping.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class VideoAttentItem extends JceStruct {
    /**
     * These template objects are built once in the static block and shared by every instance.
     * Their contents are never read or changed by this class.
     */
    public static Poster cache_poster;
    public static CalendarItem cache_calendarItem;
    public static VideoAttentViewInfo cache_attentViewInfo;
    public static CalendarItem cache_calendar;
    public static int cache_attentTimeConfigType;
    public String attentKey;
    public Poster poster;
    public byte attentState;
    public String lid;
    public String cid;
    public String vid;
    public long updatetime;
    public String shortTitle;
    public String attentFrom;
    public CalendarItem calendarItem;
    public String clickedTitle;
    public VideoAttentViewInfo attentViewInfo;
    public String buttontTitle;
    public CalendarItem calendar;
    public int attentTimeConfigType;

    public VideoAttentItem() {
        this.attentKey = "";
        this.poster = null;
        this.attentState = 0;
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.updatetime = 0L;
        this.shortTitle = "";
        this.attentFrom = "";
        this.calendarItem = null;
        this.clickedTitle = "";
        this.attentViewInfo = null;
        this.buttontTitle = "";
        this.calendar = null;
        this.attentTimeConfigType = 0;
    }

    /**
     * Tags 10 and 11, and tags 15 to 200, are never read here. Each nested struct is decoded with
     * its cache_ object passed only as a type template.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.attentKey = jceInputStream.readString(0, true);
        // Tag 1 is required, like tags 0 and 2, so a stream that lacks a poster fails to decode.
        this.poster = (Poster)jceInputStream.read(cache_poster, 1, true);
        this.attentState = jceInputStream.read(this.attentState, 2, true);
        this.lid = jceInputStream.readString(3, false);
        this.cid = jceInputStream.readString(4, false);
        this.vid = jceInputStream.readString(5, false);
        this.updatetime = jceInputStream.read(this.updatetime, 6, false);
        this.shortTitle = jceInputStream.readString(7, false);
        this.attentFrom = jceInputStream.readString(8, false);
        this.calendarItem = (CalendarItem)jceInputStream.read(cache_calendarItem, 9, false);
        this.clickedTitle = jceInputStream.readString(12, false);
        this.attentViewInfo = (VideoAttentViewInfo)jceInputStream.read(cache_attentViewInfo, 13, false);
        this.buttontTitle = jceInputStream.readString(14, false);
        // Tags 9 and 201 both decode a CalendarItem, but each has its own template and its own
        // field.
        this.calendar = (CalendarItem)jceInputStream.read(cache_calendar, 201, false);
        // The int field passes its current value as the default, so a missing tag 202 leaves
        // attentTimeConfigType unchanged.
        this.attentTimeConfigType = jceInputStream.read(this.attentTimeConfigType, 202, false);
    }

    /**
     * attentKey and poster are written without a null check, matching their required reads.
     * updatetime and attentTimeConfigType are always written, even when zero. Every optional
     * string and struct is left out when null.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.attentKey, 0);
        jceOutputStream.write(this.poster, 1);
        jceOutputStream.write(this.attentState, 2);
        if (this.lid != null) {
            jceOutputStream.write(this.lid, 3);
        }

        if (this.cid != null) {
            jceOutputStream.write(this.cid, 4);
        }

        if (this.vid != null) {
            jceOutputStream.write(this.vid, 5);
        }

        jceOutputStream.write(this.updatetime, 6);
        if (this.shortTitle != null) {
            jceOutputStream.write(this.shortTitle, 7);
        }

        if (this.attentFrom != null) {
            jceOutputStream.write(this.attentFrom, 8);
        }

        if (this.calendarItem != null) {
            jceOutputStream.write(this.calendarItem, 9);
        }

        if (this.clickedTitle != null) {
            jceOutputStream.write(this.clickedTitle, 12);
        }

        if (this.attentViewInfo != null) {
            jceOutputStream.write(this.attentViewInfo, 13);
        }

        if (this.buttontTitle != null) {
            jceOutputStream.write(this.buttontTitle, 14);
        }

        if (this.calendar != null) {
            jceOutputStream.write(this.calendar, 201);
        }

        jceOutputStream.write(this.attentTimeConfigType, 202);
    }

    /**
     * Every argument is stored as given. Passing null for an optional string or struct makes
     * writeTo omit that tag.
     */
    public VideoAttentItem(String attentKey, Poster poster, byte attentState, String lid, String cid, String vid, long updatetime, String shortTitle, String attentFrom, CalendarItem calendarItem, String clickedTitle, VideoAttentViewInfo attentViewInfo, String buttontTitle, CalendarItem calendar, int attentTimeConfigType) {
        this.attentKey = "";
        this.poster = null;
        this.attentState = 0;
        this.lid = "";
        this.cid = "";
        this.vid = "";
        this.updatetime = 0L;
        this.shortTitle = "";
        this.attentFrom = "";
        this.calendarItem = null;
        this.clickedTitle = "";
        this.attentViewInfo = null;
        this.buttontTitle = "";
        this.calendar = null;
        this.attentTimeConfigType = 0;
        this.attentKey = attentKey;
        this.poster = poster;
        this.attentState = attentState;
        this.lid = lid;
        this.cid = cid;
        this.vid = vid;
        this.updatetime = updatetime;
        this.shortTitle = shortTitle;
        this.attentFrom = attentFrom;
        this.calendarItem = calendarItem;
        this.clickedTitle = clickedTitle;
        this.attentViewInfo = attentViewInfo;
        this.buttontTitle = buttontTitle;
        this.calendar = calendar;
        this.attentTimeConfigType = attentTimeConfigType;
    }

    static {
        // Builds the templates passed to readFrom. calendarItem and calendar share a type but get
        // separate CalendarItem templates.
        cache_poster = new Poster();
        cache_calendarItem = new CalendarItem();
        cache_attentViewInfo = new VideoAttentViewInfo();
        cache_calendar = new CalendarItem();
    }
}
