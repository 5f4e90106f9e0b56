/*
 * Describes an HLS video ad entry as a JCE struct with seven tagged fields, 0 through 6, read and
 * written in the same order. The three nested objects and the hot-area list are written only when
 * non-null, while hlsAdType, displayRatio and adClickType are always written. The static cache_
 * values give the reader a sample of the type to decode at each tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdInsideHlsVideoItem extends JceStruct {

    private static final long serialVersionUID = 0L;
    public static AdOrderItem cache_orderItem = new AdOrderItem();
    public static AdShareItem cache_shareItem = new AdShareItem();
    public static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    public static int cache_adClickType = 0;
    /**
     * Gets one empty AdCornerClickHotArea in the static block below; because Java erases the
     * generic type, that sample element is what tells the reader which element struct to decode
     * for tag 6.
     */
    public static ArrayList<AdCornerClickHotArea> cache_adClickHotAreaList = new ArrayList<>();
    @Nullable
    public AdOrderItem orderItem = null;
    @Nullable
    public AdShareItem shareItem = null;
    @Nullable
    public AdInSideExtraReportItem extraReportItem = null;
    public int hlsAdType = 0;
    /**
     * Encoded as a float at tag 4, so both reader and writer must treat it as a float, not a
     * double.
     */
    public float displayRatio = 0.0f;
    public int adClickType = 0;
    @Nullable
    public ArrayList<AdCornerClickHotArea> adClickHotAreaList = null;

    static {
        cache_adClickHotAreaList.add(new AdCornerClickHotArea());
    }

    public AdInsideHlsVideoItem() {

    }

    /**
     * Keeps the list reference it is given, so later changes to the caller's list show through in
     * this item.
     */
    public AdInsideHlsVideoItem(AdOrderItem orderItem, AdShareItem shareItem, AdInSideExtraReportItem extraReportItem, int hlsAdType, float displayRatio, int adClickType, ArrayList<AdCornerClickHotArea> adClickHotAreaList) {
        this.orderItem = orderItem;
        this.shareItem = shareItem;
        this.extraReportItem = extraReportItem;
        this.hlsAdType = hlsAdType;
        this.displayRatio = displayRatio;
        this.adClickType = adClickType;
        this.adClickHotAreaList = adClickHotAreaList;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.orderItem = (AdOrderItem) jceInputStream.read(cache_orderItem, 0, false);
        this.shareItem = (AdShareItem) jceInputStream.read(cache_shareItem, 1, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read(cache_extraReportItem, 2, false);
        // The current field values are passed as defaults, so missing tags 3 to 5 leave a fresh
        // instance at 0, 0.0f and 0.
        this.hlsAdType = jceInputStream.read(this.hlsAdType, 3, false);
        this.displayRatio = jceInputStream.read(this.displayRatio, 4, false);
        this.adClickType = jceInputStream.read(this.adClickType, 5, false);
        this.adClickHotAreaList = (ArrayList) jceInputStream.read(cache_adClickHotAreaList, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        AdOrderItem adOrderItem = this.orderItem;
        if (adOrderItem != null) {
            jceOutputStream.write(adOrderItem, 0);
        }
        AdShareItem adShareItem = this.shareItem;
        if (adShareItem != null) {
            jceOutputStream.write(adShareItem, 1);
        }
        AdInSideExtraReportItem adInSideExtraReportItem = this.extraReportItem;
        if (adInSideExtraReportItem != null) {
            jceOutputStream.write(adInSideExtraReportItem, 2);
        }
        jceOutputStream.write(this.hlsAdType, 3);
        jceOutputStream.write(this.displayRatio, 4);
        jceOutputStream.write(this.adClickType, 5);
        // A null list is skipped, but an empty non-null list is still written at tag 6, so the
        // reader receives the two cases differently.
        ArrayList<AdCornerClickHotArea> adClickHotAreaList = this.adClickHotAreaList;
        if (adClickHotAreaList != null) {
            jceOutputStream.write(adClickHotAreaList, 6);
        }
    }
}
