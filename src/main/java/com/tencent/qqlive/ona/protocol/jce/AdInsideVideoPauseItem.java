/*
 * Packs eight optional nested structs and three primitive settings under tags 0 to 10 of the Jce
 * wire format, numbered in the order the fields are declared. readFrom and writeTo visit the tags
 * in the same ascending order and must keep the same numbering. Struct fields are skipped on write
 * when null, while showmask, pauseVideoType and onlyVisibleAreaClickable are always written. The
 * nested AdInsideVideoPauseInfo at tag 4 carries its own muted and auto-play flags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideVideoPauseItem extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * These static prototypes are passed to stream.read so each struct tag is decoded into the
     * right type, and they are shared across all instances.
     */
    public static AdPauseOrderItem cache_pauseOrderItem = new AdPauseOrderItem();
    public static AdcPoster cache_poster = new AdcPoster();
    public static AdCustomActionButtonInfo cache_actionButton = new AdCustomActionButtonInfo();
    public static AdVideoItem cache_videoItem = new AdVideoItem();
    public static AdInsideVideoPauseInfo cache_pauseInfo = new AdInsideVideoPauseInfo();
    public static AdShareItem cache_shareItem = new AdShareItem();
    public static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    public static int cache_pauseVideoType;
    public static VisibleClickArea cache_visibleClickArea = new VisibleClickArea();

    @Nullable
    public AdPauseOrderItem pauseOrderItem;
    @Nullable
    public AdcPoster poster;
    @Nullable
    public AdCustomActionButtonInfo actionButton;
    @Nullable
    public AdVideoItem videoItem;
    @Nullable
    public AdInsideVideoPauseInfo pauseInfo;
    public boolean showmask;
    @Nullable
    public AdShareItem shareItem;
    @Nullable
    public AdInSideExtraReportItem extraReportItem;
    public int pauseVideoType;
    public boolean onlyVisibleAreaClickable;
    @Nullable
    public VisibleClickArea visibleClickArea;

    /**
     * The primitive defaults set here are what readFrom falls back to when those tags are missing:
     * false for showmask and onlyVisibleAreaClickable, and 0 for pauseVideoType.
     */
    public AdInsideVideoPauseItem() {
        this.pauseOrderItem = null;
        this.poster = null;
        this.actionButton = null;
        this.videoItem = null;
        this.pauseInfo = null;
        this.showmask = false;
        this.shareItem = null;
        this.extraReportItem = null;
        this.pauseVideoType = 0;
        this.onlyVisibleAreaClickable = false;
        this.visibleClickArea = null;
    }

    /**
     * Arguments map in order onto tags 0 to 10, and any struct argument may be null, in which case
     * writeTo leaves that tag out.
     */
    public AdInsideVideoPauseItem(AdPauseOrderItem pauseOrderItem, AdcPoster poster, AdCustomActionButtonInfo actionButton, AdVideoItem videoItem, AdInsideVideoPauseInfo pauseInfo, boolean showmask, AdShareItem shareItem, AdInSideExtraReportItem extraReportItem, int pauseVideoType, boolean onlyVisibleAreaClickable, VisibleClickArea visibleClickArea) {
        this.pauseOrderItem = pauseOrderItem;
        this.poster = poster;
        this.actionButton = actionButton;
        this.videoItem = videoItem;
        this.pauseInfo = pauseInfo;
        this.showmask = showmask;
        this.shareItem = shareItem;
        this.extraReportItem = extraReportItem;
        this.pauseVideoType = pauseVideoType;
        this.onlyVisibleAreaClickable = onlyVisibleAreaClickable;
        this.visibleClickArea = visibleClickArea;
    }

    public void readFrom(JceInputStream stream) {
        // Every read is optional, so a message that carries only some tags still decodes. For
        // example, input holding just tags 3 and 8 sets videoItem and pauseVideoType, and showmask
        // and onlyVisibleAreaClickable keep their current values.
        this.pauseOrderItem = (AdPauseOrderItem) stream.read(cache_pauseOrderItem, 0, false);
        this.poster = (AdcPoster) stream.read(cache_poster, 1, false);
        this.actionButton = (AdCustomActionButtonInfo) stream.read(cache_actionButton, 2, false);
        this.videoItem = (AdVideoItem) stream.read(cache_videoItem, 3, false);
        this.pauseInfo = (AdInsideVideoPauseInfo) stream.read(cache_pauseInfo, 4, false);
        // Primitive reads pass the field's current value as the fallback for a missing tag, while
        // the struct reads above rely on the shared prototypes.
        this.showmask = stream.read(this.showmask, 5, false);
        this.shareItem = (AdShareItem) stream.read(cache_shareItem, 6, false);
        this.extraReportItem = (AdInSideExtraReportItem) stream.read(cache_extraReportItem, 7, false);
        this.pauseVideoType = stream.read(this.pauseVideoType, 8, false);
        this.onlyVisibleAreaClickable = stream.read(this.onlyVisibleAreaClickable, 9, false);
        this.visibleClickArea = (VisibleClickArea) stream.read(cache_visibleClickArea, 10, false);
    }

    public void writeTo(JceOutputStream stream) {
        if (this.pauseOrderItem != null) {
            stream.write(this.pauseOrderItem, 0);
        }
        if (this.poster != null) {
            stream.write(this.poster, 1);
        }
        if (this.actionButton != null) {
            stream.write(this.actionButton, 2);
        }
        if (this.videoItem != null) {
            stream.write(this.videoItem, 3);
        }
        if (this.pauseInfo != null) {
            stream.write(this.pauseInfo, 4);
        }
        // showmask sits between optional structs, but as a primitive it is written without a null
        // check, so tag 5 is always present.
        stream.write(this.showmask, 5);
        if (this.shareItem != null) {
            stream.write(this.shareItem, 6);
        }
        if (this.extraReportItem != null) {
            stream.write(this.extraReportItem, 7);
        }
        // Tags 8 and 9 are always written, so an instance from the default constructor sends 0 and
        // false here.
        stream.write(this.pauseVideoType, 8);
        stream.write(this.onlyVisibleAreaClickable, 9);
        // visibleClickArea at tag 10 is written only when set, while the flag at tag 9 goes out
        // whether or not an area exists.
        if (this.visibleClickArea != null) {
            stream.write(this.visibleClickArea, 10);
        }
    }
}
