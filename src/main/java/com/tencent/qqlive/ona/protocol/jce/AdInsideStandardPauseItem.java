/*
 * Groups the parts of a standard pause ad, its order item, poster, title info and action button,
 * as four optional nested JCE structs at tags 0 to 3. writeTo writes each part only when it is
 * non-null, and readFrom reads them back in the same tag order. For example, an item missing its
 * poster encodes tags 0, 2 and 3 only. The instances built in the static block are shared by every
 * object and passed to the reader as templates for the nested structs.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideStandardPauseItem extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Each cache field is created once in the static block; reassigning one changes the template
     * that every later readFrom call passes to the reader.
     */
    public static AdPauseOrderItem cache_pauseOrderItem;
    public static Poster cache_poster;
    public static AdInsideTitleInfo cache_titleInfo;
    public static AdCustomActionButtonInfo cache_actionButton;

    public AdInsideStandardPauseItem() {
    }

    @Nullable
    public AdPauseOrderItem pauseOrderItem = null;
    @Nullable
    public Poster poster = null;

    /**
     * Arguments may be null; a null part is simply not written by writeTo.
     */
    public AdInsideStandardPauseItem(AdPauseOrderItem pauseOrderItem, Poster poster, AdInsideTitleInfo titleInfo, AdCustomActionButtonInfo actionButton) {
        this.pauseOrderItem = pauseOrderItem;
        this.poster = poster;
        this.titleInfo = titleInfo;
        this.actionButton = actionButton;
    }

    @Nullable
    public AdInsideTitleInfo titleInfo = null;
    @Nullable
    public AdCustomActionButtonInfo actionButton = null;

    static {
        cache_pauseOrderItem = new AdPauseOrderItem();
        cache_poster = new Poster();
        cache_titleInfo = new AdInsideTitleInfo();
        cache_actionButton = new AdCustomActionButtonInfo();
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pauseOrderItem = (AdPauseOrderItem) jceInputStream.read(cache_pauseOrderItem, 0, false);
        this.poster = (Poster) jceInputStream.read(cache_poster, 1, false);
        this.titleInfo = (AdInsideTitleInfo) jceInputStream.read(cache_titleInfo, 2, false);
        this.actionButton = (AdCustomActionButtonInfo) jceInputStream.read(cache_actionButton, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        AdPauseOrderItem pauseOrderItem = this.pauseOrderItem;
        if (pauseOrderItem != null) {
            jceOutputStream.write(pauseOrderItem, 0);
        }
        Poster poster = this.poster;
        if (poster != null) {
            jceOutputStream.write(poster, 1);
        }
        AdInsideTitleInfo titleInfo = this.titleInfo;
        if (titleInfo != null) {
            jceOutputStream.write(titleInfo, 2);
        }
        AdCustomActionButtonInfo actionButton = this.actionButton;
        if (actionButton != null) {
            jceOutputStream.write(actionButton, 3);
        }
    }
}
