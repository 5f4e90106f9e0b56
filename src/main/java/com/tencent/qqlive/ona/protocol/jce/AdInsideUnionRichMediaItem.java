/*
 * Carries an order item, an extra report item and a rich-media item as three optional nested
 * structs under tags 0, 1 and 2 of the Jce wire format. readFrom and writeTo must agree on these
 * tag numbers, and a null field is simply not written, so a reader of that output finds no value
 * for its tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideUnionRichMediaItem extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Static prototype instances are passed to stream.read so it knows which struct type to decode
     * for each tag, and they are shared by every instance of this class.
     */
    public static AdOrderItem cache_orderItem = new AdOrderItem();
    public static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    public static AdRichMediaItem cache_richMediaItem = new AdRichMediaItem();

    @Nullable
    public AdOrderItem orderItem;
    @Nullable
    public AdInSideExtraReportItem extraReportItem;
    @Nullable
    public AdRichMediaItem richMediaItem;

    public AdInsideUnionRichMediaItem() {
        this.orderItem = null;
        this.extraReportItem = null;
        this.richMediaItem = null;
    }

    public AdInsideUnionRichMediaItem(AdOrderItem orderItem, AdInSideExtraReportItem extraReportItem, AdRichMediaItem richMediaItem) {
        this.orderItem = orderItem;
        this.extraReportItem = extraReportItem;
        this.richMediaItem = richMediaItem;
    }

    public void readFrom(JceInputStream stream) {
        // Each read is marked optional with false, so a missing tag raises no error, and each cast
        // matches the type of the prototype passed in.
        this.orderItem = (AdOrderItem) stream.read(cache_orderItem, 0, false);
        this.extraReportItem = (AdInSideExtraReportItem) stream.read(cache_extraReportItem, 1, false);
        this.richMediaItem = (AdRichMediaItem) stream.read(cache_richMediaItem, 2, false);
    }

    public void writeTo(JceOutputStream stream) {
        // Null fields are skipped rather than written, which leaves the tag absent instead of
        // sending an empty struct.
        if (this.orderItem != null) {
            stream.write(this.orderItem, 0);
        }
        if (this.extraReportItem != null) {
            stream.write(this.extraReportItem, 1);
        }
        if (this.richMediaItem != null) {
            stream.write(this.richMediaItem, 2);
        }
    }
}
