/*
 * Combines a required short-video poster with an optional long-video poster, an Action, video item
 * data, two follow items, an insert-line key and progress, report strings and an auto-play flag,
 * under JCE tags 0 to 11. readFrom and writeTo cover the same tags in ascending order. For each
 * struct field, readFrom passes a shared static instance that only sets the type to decode.
 * Primitive fields always go on the wire, while null references other than shortVideoPoster are
 * left out.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAShortStripLongBoard extends JceStruct {
    public static Poster cache_shortVideoPoster;
    public static Poster cache_longVideoPoster;
    public static Action cache_action;
    public static VideoItemData cache_shortVideoData;
    /**
     * Both follow items share the VideoAttentItem type but have separate templates. attentItem
     * uses tag 4 and longVideoAttentItem uses tag 11.
     */
    public static VideoAttentItem cache_attentItem;
    public static VideoAttentItem cache_longVideoAttentItem;
    public Poster shortVideoPoster;
    public Poster longVideoPoster;
    public Action action;
    public VideoItemData shortVideoData;
    public VideoAttentItem attentItem;
    public String insertNewLineDataKey;
    public int insertNewLineProgress;
    public String reportEventId;
    public String reportKey;
    public String reportParams;
    /**
     * A boolean under optional tag 10. It is always written, so a peer reading this object sees an
     * explicit false rather than an absent tag.
     */
    public boolean isAutoPlayNext;
    public VideoAttentItem longVideoAttentItem;

    static {

        // 初始化
        cache_shortVideoPoster = new Poster();

        // 初始化
        cache_longVideoPoster = new Poster();

        // 初始化
        cache_action = new Action();

        // 初始化
        cache_shortVideoData = new VideoItemData();

        // 初始化
        cache_attentItem = new VideoAttentItem();
        cache_longVideoAttentItem = new VideoAttentItem();
    }

    /**
     * Only shortVideoPoster is required on write, yet it starts null here, so it has to be
     * assigned before writeTo is called.
     */
    public ONAShortStripLongBoard() {
        this.shortVideoPoster = null;
        this.longVideoPoster = null;
        this.action = null;
        this.shortVideoData = null;
        this.attentItem = null;
        this.insertNewLineDataKey = "";
        this.insertNewLineProgress = 0;
        this.reportEventId = "";
        this.reportKey = "";
        this.reportParams = "";
        this.isAutoPlayNext = false;
        this.longVideoAttentItem = null;
    }

    /**
     * Only tag 0 is required. A stream that carries just the short-video poster leaves the struct
     * and string fields null after reading.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.shortVideoPoster = (Poster) jceInputStream.read(this.cache_shortVideoPoster, 0, true);
        this.longVideoPoster = (Poster) jceInputStream.read(this.cache_longVideoPoster, 1, false);
        this.action = (Action) jceInputStream.read(this.cache_action, 2, false);
        this.shortVideoData = (VideoItemData) jceInputStream.read(this.cache_shortVideoData, 3, false);
        this.attentItem = (VideoAttentItem) jceInputStream.read(this.cache_attentItem, 4, false);
        this.insertNewLineDataKey = jceInputStream.readString(5, false);
        // If tag 6 is absent, the field keeps its current value, which is 0 after the default
        // constructor.
        this.insertNewLineProgress = jceInputStream.read(this.insertNewLineProgress, 6, false);
        this.reportEventId = jceInputStream.readString(7, false);
        this.reportKey = jceInputStream.readString(8, false);
        this.reportParams = jceInputStream.readString(9, false);
        // As with the int above, a missing tag 10 keeps the current flag, so a freshly constructed
        // object stays false.
        this.isAutoPlayNext = jceInputStream.read(this.isAutoPlayNext, 10, false);
        // Tag 11 is the highest tag, so it is read last. Reading it earlier would let the forward
        // scan pass over tags 5 to 10.
        this.longVideoAttentItem = (VideoAttentItem) jceInputStream.read(this.cache_longVideoAttentItem, 11, false);
    }

    /**
     * Writes in the same tag order that readFrom reads. Changing a tag number on either side
     * breaks compatibility with data encoded under the other.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write((JceStruct) this.shortVideoPoster, 0);
        if (this.longVideoPoster != null) {
            jceOutputStream.write((JceStruct) this.longVideoPoster, 1);
        }
        if (this.action != null) {
            jceOutputStream.write((JceStruct) this.action, 2);
        }
        if (this.shortVideoData != null) {
            jceOutputStream.write((JceStruct) this.shortVideoData, 3);
        }
        if (this.attentItem != null) {
            jceOutputStream.write((JceStruct) this.attentItem, 4);
        }
        if (this.insertNewLineDataKey != null) {
            jceOutputStream.write(this.insertNewLineDataKey, 5);
        }
        // The int and the boolean at tag 10 have no null state, so they are written
        // unconditionally.
        jceOutputStream.write(this.insertNewLineProgress, 6);
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 7);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 8);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 9);
        }
        jceOutputStream.write(this.isAutoPlayNext, 10);
        if (this.longVideoAttentItem != null) {
            jceOutputStream.write((JceStruct) this.longVideoAttentItem, 11);
        }
    }

    /**
     * The parameters follow tag order 0 to 11, and each value is stored as passed.
     */
    public ONAShortStripLongBoard(Poster shortVideoPoster, Poster longVideoPoster, Action action, VideoItemData shortVideoData,
                                  VideoAttentItem attentItem, String insertNewLineDataKey, int insertNewLineProgress, String reportEventId,
                                  String reportKey, String reportParams, boolean isAutoPlayNext, VideoAttentItem longVideoAttentItem) {
        this.shortVideoPoster = shortVideoPoster;
        this.longVideoPoster = longVideoPoster;
        this.action = action;
        this.shortVideoData = shortVideoData;
        this.attentItem = attentItem;
        this.insertNewLineDataKey = insertNewLineDataKey;
        this.insertNewLineProgress = insertNewLineProgress;
        this.reportEventId = reportEventId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.isAutoPlayNext = isAutoPlayNext;
        this.longVideoAttentItem = longVideoAttentItem;
    }
}
