/*
 * Bundles an order item, a rich-media item and an extra report item as a JCE struct at tags 0, 1
 * and 2. All three fields are objects, so writeTo emits only the subset that is non-null, and
 * readFrom accepts any subset back because every tag is optional. The static cache_ instances give
 * the reader the struct type expected for each tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideInteractVideoItem extends JceStruct {

    private static final long serialVersionUID = 0L;
    public static AdOrderItem cache_orderItem = new AdOrderItem();
    public static AdRichMediaItem cache_richMediaItem = new AdRichMediaItem();
    public static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    @Nullable
    public AdOrderItem orderItem = null;
    @Nullable
    public AdRichMediaItem richMediaItem = null;
    @Nullable
    public AdInSideExtraReportItem extraReportItem = null;

    public AdInsideInteractVideoItem() {

    }

    /**
     * Stores the three references directly; a null argument is allowed and simply leaves that tag
     * out when writing.
     */
    public AdInsideInteractVideoItem(AdOrderItem orderItem, AdRichMediaItem richMediaItem, AdInSideExtraReportItem extraReportItem) {
        this.orderItem = orderItem;
        this.richMediaItem = richMediaItem;
        this.extraReportItem = extraReportItem;
    }

    /**
     * Reads in tag order 0, 1, 2 to match writeTo; no tag is required, so a stream missing any of
     * them still decodes without failing.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.orderItem = (AdOrderItem) jceInputStream.read(cache_orderItem, 0, false);
        this.richMediaItem = (AdRichMediaItem) jceInputStream.read(cache_richMediaItem, 1, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read(cache_extraReportItem, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        AdOrderItem adOrderItem = this.orderItem;
        if (adOrderItem != null) {
            jceOutputStream.write(adOrderItem, 0);
        }
        AdRichMediaItem adRichMediaItem = this.richMediaItem;
        if (adRichMediaItem != null) {
            jceOutputStream.write(adRichMediaItem, 1);
        }
        AdInSideExtraReportItem adInSideExtraReportItem = this.extraReportItem;
        if (adInSideExtraReportItem != null) {
            jceOutputStream.write(adInSideExtraReportItem, 2);
        }
    }
}
