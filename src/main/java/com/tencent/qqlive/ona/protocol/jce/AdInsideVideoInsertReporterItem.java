/*
 * Pairs an optional order item and extra report item at tags 0 and 1 with a boolean flag at tag 2
 * of the Jce wire format. Unlike the two struct fields, the flag is a primitive and is written
 * every time.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideVideoInsertReporterItem extends JceStruct {
    private static final long serialVersionUID = 0L;

    /**
     * These prototypes are passed to stream.read to choose the struct type decoded for tags 0 and
     * 1.
     */
    public static AdOrderItem cache_orderItem = new AdOrderItem();
    public static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();

    @Nullable
    public AdOrderItem orderItem;
    @Nullable
    public AdInSideExtraReportItem extraReportItem;
    public boolean shouldHideWholeSuperCorner;

    public AdInsideVideoInsertReporterItem() {
        this.orderItem = null;
        this.extraReportItem = null;
        // The no-argument constructor starts the flag at true, and readFrom passes the current
        // value as the fallback, so a message without tag 2 read into a fresh instance leaves it
        // true.
        this.shouldHideWholeSuperCorner = true;
    }

    public AdInsideVideoInsertReporterItem(AdOrderItem orderItem, AdInSideExtraReportItem extraReportItem, boolean shouldHideWholeSuperCorner) {
        this.orderItem = orderItem;
        this.extraReportItem = extraReportItem;
        this.shouldHideWholeSuperCorner = shouldHideWholeSuperCorner;
    }

    public void readFrom(JceInputStream stream) {
        this.orderItem = (AdOrderItem) stream.read(cache_orderItem, 0, false);
        this.extraReportItem = (AdInSideExtraReportItem) stream.read(cache_extraReportItem, 1, false);
        this.shouldHideWholeSuperCorner = stream.read(this.shouldHideWholeSuperCorner, 2, false);
    }

    public void writeTo(JceOutputStream stream) {
        if (this.orderItem != null) {
            stream.write(this.orderItem, 0);
        }
        if (this.extraReportItem != null) {
            stream.write(this.extraReportItem, 1);
        }
        // Written without a null check, so output from this method always contains tag 2.
        stream.write(this.shouldHideWholeSuperCorner, 2);
    }
}
