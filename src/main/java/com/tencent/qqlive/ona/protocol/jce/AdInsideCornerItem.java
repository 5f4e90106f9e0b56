/*
 * Holds one corner-ad entry as a JCE struct and converts it to and from the tagged binary stream.
 * readFrom and writeTo both walk tags 0 through 8 in the same order, so each field keeps a fixed
 * tag that the other side of the stream must share. Nested objects are written only when non-null,
 * while isWhole and expiredTime are always written. The static cache_ instances are passed to the
 * reader to tell it which struct type to decode for each tag.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdInsideCornerItem extends JceStruct {

    private static final long serialVersionUID = 0L;
    /**
     * Shared by all instances and not reassigned in this class; readFrom hands it over only to
     * name the struct type expected at tag 0, like the other cache_ fields for their tags.
     */
    public static AdOrderItem cache_orderItem = new AdOrderItem();
    public static AdCornerResourceInfo cache_resourceInfo = new AdCornerResourceInfo();
    public static AdCornerControlInfo cache_controlInfo = new AdCornerControlInfo();
    public static AdShareItem cache_shareItem = new AdShareItem();
    public static AdInSideExtraReportItem cache_extraReportItem = new AdInSideExtraReportItem();
    public static AdActionBtnControlInfo cache_actionBtnInfo = new AdActionBtnControlInfo();
    public static AdInteractionInfo cache_interactionInfo = new AdInteractionInfo();
    @Nullable
    public AdOrderItem orderItem = null;
    @Nullable
    public AdCornerResourceInfo resourceInfo = null;
    @Nullable
    public AdCornerControlInfo controlInfo = null;
    @Nullable
    public AdShareItem shareItem = null;
    @Nullable
    public AdInSideExtraReportItem extraReportItem = null;
    public boolean isWhole = false;
    public long expiredTime = 0;
    @Nullable
    public AdActionBtnControlInfo actionBtnInfo = null;
    @Nullable
    public AdInteractionInfo interactionInfo = null;

    public AdInsideCornerItem() {

    }

    /**
     * Stores each argument by reference without copying, so the nested objects stay shared with
     * the caller and a null argument leaves that tag out of writeTo.
     */
    public AdInsideCornerItem(AdOrderItem orderItem, AdCornerResourceInfo resourceInfo, AdCornerControlInfo controlInfo, AdShareItem shareItem, AdInSideExtraReportItem extraReportItem, boolean isWhole, long expiredTime, AdActionBtnControlInfo actionBtnInfo, AdInteractionInfo interactionInfo) {
        this.orderItem = orderItem;
        this.resourceInfo = resourceInfo;
        this.controlInfo = controlInfo;
        this.shareItem = shareItem;
        this.extraReportItem = extraReportItem;
        this.isWhole = isWhole;
        this.expiredTime = expiredTime;
        this.actionBtnInfo = actionBtnInfo;
        this.interactionInfo = interactionInfo;
    }

    /**
     * Every field is read as optional, so a stream that lacks a tag does not fail the decode; for
     * isWhole and expiredTime the current value is passed in as the default returned when the tag
     * is missing.
     */
    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.orderItem = (AdOrderItem) jceInputStream.read(cache_orderItem, 0, false);
        this.resourceInfo = (AdCornerResourceInfo) jceInputStream.read(cache_resourceInfo, 1, false);
        this.controlInfo = (AdCornerControlInfo) jceInputStream.read(cache_controlInfo, 2, false);
        this.shareItem = (AdShareItem) jceInputStream.read(cache_shareItem, 3, false);
        this.extraReportItem = (AdInSideExtraReportItem) jceInputStream.read(cache_extraReportItem, 4, false);
        // Passing this.isWhole means a fresh instance keeps false when tag 5 is absent, and
        // expiredTime likewise keeps 0 for tag 6.
        this.isWhole = jceInputStream.read(this.isWhole, 5, false);
        this.expiredTime = jceInputStream.read(this.expiredTime, 6, false);
        this.actionBtnInfo = (AdActionBtnControlInfo) jceInputStream.read(cache_actionBtnInfo, 7, false);
        this.interactionInfo = (AdInteractionInfo) jceInputStream.read(cache_interactionInfo, 8, false);
    }

    /**
     * Null nested objects are skipped rather than written, so the decoding side sees those tags as
     * simply absent.
     */
    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        AdOrderItem adOrderItem = this.orderItem;
        if (adOrderItem != null) {
            jceOutputStream.write(adOrderItem, 0);
        }
        AdCornerResourceInfo adCornerResourceInfo = this.resourceInfo;
        if (adCornerResourceInfo != null) {
            jceOutputStream.write(adCornerResourceInfo, 1);
        }
        AdCornerControlInfo adCornerControlInfo = this.controlInfo;
        if (adCornerControlInfo != null) {
            jceOutputStream.write(adCornerControlInfo, 2);
        }
        AdShareItem adShareItem = this.shareItem;
        if (adShareItem != null) {
            jceOutputStream.write(adShareItem, 3);
        }
        AdInSideExtraReportItem adInSideExtraReportItem = this.extraReportItem;
        if (adInSideExtraReportItem != null) {
            jceOutputStream.write(adInSideExtraReportItem, 4);
        }
        // Primitives have no null state, so tags 5 and 6 appear in every encoded item, even when
        // they hold false and 0.
        jceOutputStream.write(this.isWhole, 5);
        jceOutputStream.write(this.expiredTime, 6);
        AdActionBtnControlInfo adActionBtnControlInfo = this.actionBtnInfo;
        if (adActionBtnControlInfo != null) {
            jceOutputStream.write(adActionBtnControlInfo, 7);
        }
        AdInteractionInfo adInteractionInfo = this.interactionInfo;
        if (adInteractionInfo != null) {
            jceOutputStream.write(adInteractionInfo, 8);
        }
    }
}
