/*
 * Holds a news feed item, mapped to JCE tags 0 to 8. It has a required Poster plus an optional
 * Action, uiType, a list of IconTagText, attentItem, shareItem, two feedback strings and
 * mdsumVideo. Only tag 0 is required on read. writeTo always writes poster and uiType and writes
 * every other field only when it is non-null. The static caches are shared type templates for the
 * struct and list tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONANewsItem extends JceStruct {
    /**
     * These are built once in the static block. readFrom hands each to the stream so it knows
     * which type to decode at that tag.
     */
    public static Poster cache_poster;
    public static Action cache_action;
    public static ArrayList<IconTagText> cache_lineTag;
    public static VideoAttentItem cache_attentItem;
    public static ShareItem cache_shareItem;
    public Poster poster = null;
    public Action action = null;
    /**
     * uiType is a primitive, so it is always written, even when 0. If tag 2 is missing on read, it
     * keeps the value it had before readFrom.
     */
    public byte uiType = 0;
    public ArrayList<IconTagText> lineTag = null;
    public VideoAttentItem attentItem = null;
    public ShareItem shareItem = null;
    public String feedbackDataKey = "";
    public String feedbackType = "";
    public String mdsumVideo = "";

    public ONANewsItem() {
    }

    public ONANewsItem(Poster poster, Action action, byte uiType, ArrayList<IconTagText> lineTag, VideoAttentItem attentItem, ShareItem shareItem, String feedbackDataKey, String feedbackType, String mdsumVideo) {
        this.poster = poster;
        this.action = action;
        this.uiType = uiType;
        this.lineTag = lineTag;
        this.attentItem = attentItem;
        this.shareItem = shareItem;
        this.feedbackDataKey = feedbackDataKey;
        this.feedbackType = feedbackType;
        this.mdsumVideo = mdsumVideo;
    }

    static {
        cache_poster = new Poster();
        cache_action = new Action();
        // The one IconTagText added here marks the element type used for decoding lineTag.
        cache_lineTag = new ArrayList<>();
        cache_lineTag.add(new IconTagText());
        cache_attentItem = new VideoAttentItem();
        cache_shareItem = new ShareItem();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required, so a missing poster makes decoding fail instead of leaving the field
        // null.
        this.poster = (Poster) jceInputStream.read(cache_poster, 0, true);
        this.action = (Action) jceInputStream.read(cache_action, 1, false);
        this.uiType = jceInputStream.read(this.uiType, 2, false);
        this.lineTag = (ArrayList) jceInputStream.read(cache_lineTag, 3, false);
        this.attentItem = (VideoAttentItem) jceInputStream.read(cache_attentItem, 4, false);
        this.shareItem = (ShareItem) jceInputStream.read(cache_shareItem, 5, false);
        this.feedbackDataKey = jceInputStream.readString(6, false);
        this.feedbackType = jceInputStream.readString(7, false);
        this.mdsumVideo = jceInputStream.readString(8, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // poster is written without a null check, so it must be set before encoding. The other
        // object and string fields are skipped when null.
        jceOutputStream.write(this.poster, 0);
        if (this.action != null) {
            jceOutputStream.write(this.action, 1);
        }
        jceOutputStream.write(this.uiType, 2);
        if (this.lineTag != null) {
            jceOutputStream.write(this.lineTag, 3);
        }
        if (this.attentItem != null) {
            jceOutputStream.write(this.attentItem, 4);
        }
        if (this.shareItem != null) {
            jceOutputStream.write(this.shareItem, 5);
        }
        if (this.feedbackDataKey != null) {
            jceOutputStream.write(this.feedbackDataKey, 6);
        }
        if (this.feedbackType != null) {
            jceOutputStream.write(this.feedbackType, 7);
        }
        if (this.mdsumVideo != null) {
            jceOutputStream.write(this.mdsumVideo, 8);
        }
    }
}
