/*
 * Bundles the parts of a pause-time ad entry and serializes them as JCE tags 0 to 3: the ADX order
 * item, poster, title info and action button. Each part is an optional nested struct. readFrom and
 * writeTo use the same tag for each field, so the two must be changed together or a round trip
 * will put values in the wrong fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideAdxPauseItem extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Static prototypes that are shared by every instance and tell the reader which struct type to
     * build for each tag. They must not be used to hold per-object data.
     */
    public static AdCustomActionButtonInfo cache_actionButton = new AdCustomActionButtonInfo();
    public static AdxPauseOrderItem cache_adxOrderItem = new AdxPauseOrderItem();
    public static Poster cache_poster = new Poster();
    public static AdInsideTitleInfo cache_titleInfo = new AdInsideTitleInfo();
    @Nullable
    public AdCustomActionButtonInfo actionButton = null;
    @Nullable
    public AdxPauseOrderItem adxOrderItem = null;
    @Nullable
    public Poster poster = null;
    @Nullable
    public AdInsideTitleInfo titleInfo = null;

    public AdInsideAdxPauseItem() {
    }

    public AdInsideAdxPauseItem(AdxPauseOrderItem adxOrderItem, Poster poster, AdInsideTitleInfo titleInfo, AdCustomActionButtonInfo actionButton) {
        this.adxOrderItem = adxOrderItem;
        this.poster = poster;
        this.titleInfo = titleInfo;
        this.actionButton = actionButton;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Each tag is optional, so a stream can carry any subset of the four parts. The tag
        // numbers follow the order of the constructor parameters, not the order in which the
        // fields are declared.
        this.adxOrderItem = (AdxPauseOrderItem) jceInputStream.read(cache_adxOrderItem, 0, false);
        this.poster = (Poster) jceInputStream.read(cache_poster, 1, false);
        this.titleInfo = (AdInsideTitleInfo) jceInputStream.read(cache_titleInfo, 2, false);
        this.actionButton = (AdCustomActionButtonInfo) jceInputStream.read(cache_actionButton, 3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null part writes no tag at all. With only poster and actionButton set, the stream
        // holds tags 1 and 3, and a later read finds tags 0 and 2 absent.
        AdxPauseOrderItem currentAdxOrderItem = this.adxOrderItem;
        if (currentAdxOrderItem != null) {
            jceOutputStream.write(currentAdxOrderItem, 0);
        }
        Poster currentPoster = this.poster;
        if (currentPoster != null) {
            jceOutputStream.write(currentPoster, 1);
        }
        AdInsideTitleInfo currentTitleInfo = this.titleInfo;
        if (currentTitleInfo != null) {
            jceOutputStream.write(currentTitleInfo, 2);
        }
        AdCustomActionButtonInfo currentActionButton = this.actionButton;
        if (currentActionButton != null) {
            jceOutputStream.write(currentActionButton, 3);
        }
    }
}
