/*
 * Groups a pause order with its poster, title and action button, and converts them to and from the
 * JCE tagged binary format under tags 0 to 3 in field order. Tags 1 to 3 carry the same types as
 * in AdInsideCoolAdxPauseItem; only tag 0's type differs. Every field is optional: null fields are
 * not written, and readFrom never marks a tag required. The static prototypes are built at
 * declaration and shared by all instances.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideCoolSpaPauseItem extends JceStruct {

    
    private static final long serialVersionUID = 0L;
    
    /**
     * Type prototype for tag 0. Changing this field's type without changing the pauseOrderItem
     * cast in readFrom would make decoding fail at the cast.
     */
    public static AdPauseOrderItem cache_pauseOrderItem = new AdPauseOrderItem();
    
    @Nullable    public AdPauseOrderItem pauseOrderItem = null;
    public static AdcPoster cache_poster = new AdcPoster();
    
    @Nullable    public AdcPoster poster = null;
    public static AdInsideTitleInfo cache_titleInfo = new AdInsideTitleInfo();
    
    @Nullable    public AdInsideTitleInfo titleInfo = null;
    public static AdCustomActionButtonInfo cache_actionButton = new AdCustomActionButtonInfo();
    
    @Nullable    public AdCustomActionButtonInfo actionButton = null;

    public AdInsideCoolSpaPauseItem() {
    }

    /**
     * Assigns each argument reference directly, so the caller's objects become part of this item.
     * Nulls are allowed and simply drop the matching tag from the output.
     */
    public AdInsideCoolSpaPauseItem(AdPauseOrderItem pauseOrderItem, AdcPoster poster, AdInsideTitleInfo titleInfo, AdCustomActionButtonInfo actionButton) {
        this.pauseOrderItem = pauseOrderItem;
        this.poster = poster;
        this.titleInfo = titleInfo;
        this.actionButton = actionButton;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.pauseOrderItem = (AdPauseOrderItem) jceInputStream.read(cache_pauseOrderItem, 0, false);
        this.poster = (AdcPoster) jceInputStream.read(cache_poster, 1, false);
        this.titleInfo = (AdInsideTitleInfo) jceInputStream.read(cache_titleInfo, 2, false);
        this.actionButton = (AdCustomActionButtonInfo) jceInputStream.read(cache_actionButton, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.pauseOrderItem != null) {
            jceOutputStream.write(this.pauseOrderItem, 0);
        }
        if (this.poster != null) {
            jceOutputStream.write(this.poster, 1);
        }
        if (this.titleInfo != null) {
            jceOutputStream.write(this.titleInfo, 2);
        }
        if (this.actionButton != null) {
            jceOutputStream.write(this.actionButton, 3);
        }
    }
}
