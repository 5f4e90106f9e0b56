/*
 * Defines a normal corner-ad entry as a JCE struct with five nested objects at tags 0 to 4 and
 * three display flags at tags 5 to 7. readFrom and writeTo follow the same tag order; nested
 * objects are skipped on write when null, while the flags are always written. Unlike the other
 * fields, the flags start as true.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideNormalCornerItem extends JceStruct {

    private static final long serialVersionUID = 0L;
    public static AdOrderItem cache_orderItem = new AdOrderItem();
    public static AdShareItem cache_shareItem = new AdShareItem();
    public static AdCornerResourceInfo cache_resourceInfo = new AdCornerResourceInfo();
    public static AdAnchorCommonInfo cache_commonInfo = new AdAnchorCommonInfo();
    public static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    @Nullable
    public AdOrderItem orderItem = null;
    @Nullable
    public AdShareItem shareItem = null;
    @Nullable
    public AdCornerResourceInfo resourceInfo = null;
    @Nullable
    public AdAnchorCommonInfo commonInfo = null;
    @Nullable
    public AdInSideExtraReportItem extraReportItem = null;
    /**
     * Defaults to true, as do showAdIcon and enableClick, so a new instance, or one decoded from a
     * stream missing these tags, treats the close button, ad icon and click as on.
     */
    public boolean showCloseAdBtn = true;
    public boolean showAdIcon = true;
    public boolean enableClick = true;

    public AdInsideNormalCornerItem() {

    }

    /**
     * Sets every flag from the arguments, so callers must pass true explicitly to keep the same
     * behaviour as the no-arg defaults.
     */
    public AdInsideNormalCornerItem(AdOrderItem orderItem, AdShareItem shareItem, AdCornerResourceInfo resourceInfo, AdAnchorCommonInfo commonInfo, AdInSideExtraReportItem extraReportItem, boolean showCloseAdBtn, boolean showAdIcon, boolean enableClick) {
        this.orderItem = orderItem;
        this.shareItem = shareItem;
        this.resourceInfo = resourceInfo;
        this.commonInfo = commonInfo;
        this.extraReportItem = extraReportItem;
        this.showCloseAdBtn = showCloseAdBtn;
        this.showAdIcon = showAdIcon;
        this.enableClick = enableClick;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.orderItem = (AdOrderItem) jceInputStream.read(cache_orderItem, 0, false);
        this.shareItem = (AdShareItem) jceInputStream.read(cache_shareItem, 1, false);
        this.resourceInfo = (AdCornerResourceInfo) jceInputStream.read(cache_resourceInfo, 2, false);
        this.commonInfo = (AdAnchorCommonInfo) jceInputStream.read(cache_commonInfo, 3, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read(cache_extraReportItem, 4, false);
        // Passing the current flag as the default is what keeps true when tag 5 is absent; the
        // same holds for tags 6 and 7 below.
        this.showCloseAdBtn = jceInputStream.read(this.showCloseAdBtn, 5, false);
        this.showAdIcon = jceInputStream.read(this.showAdIcon, 6, false);
        this.enableClick = jceInputStream.read(this.enableClick, 7, false);
    }

    /**
     * Tag numbers must match readFrom exactly; swapping, for example, tags 5 and 6 here would make
     * the reader take showAdIcon as showCloseAdBtn.
     */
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
        AdCornerResourceInfo adCornerResourceInfo = this.resourceInfo;
        if (adCornerResourceInfo != null) {
            jceOutputStream.write(adCornerResourceInfo, 2);
        }
        AdAnchorCommonInfo adAnchorCommonInfo = this.commonInfo;
        if (adAnchorCommonInfo != null) {
            jceOutputStream.write(adAnchorCommonInfo, 3);
        }
        AdInSideExtraReportItem adInSideExtraReportItem = this.extraReportItem;
        if (adInSideExtraReportItem != null) {
            jceOutputStream.write(adInSideExtraReportItem, 4);
        }
        // The three flags are always written, so a false value reaches the reader explicitly and
        // is not confused with an absent tag that would fall back to true.
        jceOutputStream.write(this.showCloseAdBtn, 5);
        jceOutputStream.write(this.showAdIcon, 6);
        jceOutputStream.write(this.enableClick, 7);
    }
}
