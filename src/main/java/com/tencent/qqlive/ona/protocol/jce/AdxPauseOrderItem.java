/*
 * Bundles a pause ad order with optional rich media, share and extra report parts for tagged
 * encoding. Only the order at tag 0 is required on both read and write. writeTo drops each of the
 * other three parts when it is null, and readFrom reads them as optional.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdxPauseOrderItem extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * Despite the Nullable mark, this field is read as required at tag 0 and written without a
     * null check.
     */
    @Nullable
    public AdPauseOrderItem pauseOrderItem = null;
    @Nullable
    public AdRichMediaItem richMediaItem = null;
    @Nullable
    public AdShareItem shareItem = null;
    @Nullable
    public AdInSideExtraReportItem extraReportItem = null;

    public AdxPauseOrderItem() {
    }

    public AdxPauseOrderItem(AdPauseOrderItem pauseOrderItem, AdRichMediaItem richMediaItem, AdShareItem shareItem, AdInSideExtraReportItem extraReportItem) {
        this.pauseOrderItem = pauseOrderItem;
        this.richMediaItem = richMediaItem;
        this.shareItem = shareItem;
        this.extraReportItem = extraReportItem;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each cache_ object passed here tells the reader which struct type to decode for that
        // tag.
        this.pauseOrderItem = (AdPauseOrderItem) jceInputStream.read(cache_pauseOrderItem, 0, true);
        this.richMediaItem = (AdRichMediaItem) jceInputStream.read(cache_richMediaItem, 1, false);
        this.shareItem = (AdShareItem) jceInputStream.read(cache_shareItem, 2, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read(cache_extraReportItem, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pauseOrderItem, 0);
        if (null != this.richMediaItem) {
            jceOutputStream.write(this.richMediaItem, 1);
        }
        if (null != this.shareItem) {
            jceOutputStream.write(this.shareItem, 2);
        }
        if (null != this.extraReportItem) {
            jceOutputStream.write(this.extraReportItem, 3);
        }
    }

    /**
     * Static prototypes shared by every instance; readFrom uses them only as type samples for tags
     * 0 to 3.
     */
    public static AdPauseOrderItem cache_pauseOrderItem = new AdPauseOrderItem();
    public static AdRichMediaItem cache_richMediaItem = new AdRichMediaItem();
    public static AdShareItem cache_shareItem = new AdShareItem();
    public static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
}
