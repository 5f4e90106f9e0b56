/*
 * Groups an order item, share item, extra report item and rich-media item for one anchor ad and
 * serializes them as JCE tags 0 to 3 in that order. Each part is an optional nested struct. A
 * missing tag on read and a null field on write both leave that part out, so readFrom and writeTo
 * must use the same tag for each part.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideAnchorRichMediaItem extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * Static type templates that all instances share. The reader uses them only to learn which
     * struct class belongs to each tag.
     */
    public static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    public static AdOrderItem cache_orderItem = new AdOrderItem();
    public static AdRichMediaItem cache_richMediaItem = new AdRichMediaItem();
    public static AdShareItem cache_shareItem = new AdShareItem();
    @Nullable
    public AdInSideExtraReportItem extraReportItem = null;
    @Nullable
    public AdOrderItem orderItem = null;
    @Nullable
    public AdRichMediaItem richMediaItem = null;
    @Nullable
    public AdShareItem shareItem = null;

    public AdInsideAnchorRichMediaItem() {
    }

    public AdInsideAnchorRichMediaItem(AdOrderItem orderItem, AdShareItem shareItem, AdInSideExtraReportItem extraReportItem, AdRichMediaItem richMediaItem) {
        this.orderItem = orderItem;
        this.shareItem = shareItem;
        this.extraReportItem = extraReportItem;
        this.richMediaItem = richMediaItem;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Because no tag is required, decoding a stream that holds only tag 3 still succeeds and
        // fills only richMediaItem.
        this.orderItem = (AdOrderItem) jceInputStream.read(cache_orderItem, 0, false);
        this.shareItem = (AdShareItem) jceInputStream.read(cache_shareItem, 1, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read(cache_extraReportItem, 2, false);
        this.richMediaItem = (AdRichMediaItem) jceInputStream.read(cache_richMediaItem, 3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Copying the field into a local means the null check and the write see the same
        // reference. Only parts that are not null get a tag, so an instance with just orderItem
        // set writes tag 0 alone.
        AdOrderItem currentOrderItem = this.orderItem;
        if (currentOrderItem != null) {
            jceOutputStream.write(currentOrderItem, 0);
        }
        AdShareItem currentShareItem = this.shareItem;
        if (currentShareItem != null) {
            jceOutputStream.write(currentShareItem, 1);
        }
        AdInSideExtraReportItem currentExtraReportItem = this.extraReportItem;
        if (currentExtraReportItem != null) {
            jceOutputStream.write(currentExtraReportItem, 2);
        }
        AdRichMediaItem currentRichMediaItem = this.richMediaItem;
        if (currentRichMediaItem != null) {
            jceOutputStream.write(currentRichMediaItem, 3);
        }
    }
}
